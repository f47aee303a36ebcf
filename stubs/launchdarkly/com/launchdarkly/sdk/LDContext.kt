// Stand-in for the LaunchDarkly SDK (feature-flag service, not served by Maven Central): the evaluation context, a
// key with attributes, that the client is started for.
package com.launchdarkly.sdk

class LDContext internal constructor(
    val key: String,
    val isAnonymous: Boolean,
    val attributes: Map<String, String>
) {

    companion object {
        @JvmStatic
        fun builder(key: String): ContextBuilder = ContextBuilder(key)
    }
}
