// Stand-in for the LaunchDarkly Android SDK (feature-flag service, not served by Maven Central): the singleton client,
// started for a context. It serves no flags; it keeps the configuration and context it was started with.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext

class LDClient private constructor(val config: LDConfig, context: LDContext) {

    var context: LDContext = context
        private set

    companion object {
        private var instance: LDClient? = null

        /** Starts the client, or re-targets the running one at [context]; [startWaitSeconds] is not waited here. */
        @JvmStatic
        @Synchronized
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient =
            instance?.takeIf { it.config.mobileKey == config.mobileKey }?.also { it.context = context }
                ?: LDClient(config, context).also { instance = it }
    }
}
