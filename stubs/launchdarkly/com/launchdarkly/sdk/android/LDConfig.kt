// Stand-in for the LaunchDarkly Android SDK (feature-flag service, not served by Maven Central): the client's
// configuration, here only the mobile key.
package com.launchdarkly.sdk.android

class LDConfig private constructor(val mobileKey: String) {

    class Builder {
        private var mobileKey: String = ""

        fun mobileKey(mobileKey: String): Builder = apply { this.mobileKey = mobileKey }

        fun build(): LDConfig = LDConfig(mobileKey)
    }
}
