// Stand-in for the LaunchDarkly SDK (feature-flag service, not served by Maven Central): builds an [LDContext].
package com.launchdarkly.sdk

class ContextBuilder internal constructor(private val key: String) {

    private var anonymous = false
    private val attributes = LinkedHashMap<String, String>()

    fun anonymous(anonymous: Boolean): ContextBuilder = apply { this.anonymous = anonymous }

    fun set(attributeName: String, value: String): ContextBuilder = apply { attributes[attributeName] = value }

    fun build(): LDContext = LDContext(key, anonymous, attributes.toMap())
}
