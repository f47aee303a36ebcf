// Stand-in for the Pendo SDK (in-app guides and product analytics, not served by Maven Central): set up with the app
// key, then one session per identified (or anonymous) visitor, whose data it keeps while the app runs.
package sdk.pendo.io

import android.app.Application

object Pendo {

    var appKey: String? = null
        private set

    var visitorId: String? = null
        private set
    var accountId: String? = null
        private set
    val visitorData: MutableMap<String, Any?> = LinkedHashMap()
    val accountData: MutableMap<String, Any?> = LinkedHashMap()

    @JvmStatic
    fun setup(application: Application, appKey: String, options: Any?, callback: Any?) {
        this.appKey = appKey
    }

    @JvmStatic
    fun startSession(
        visitorId: String?,
        accountId: String?,
        visitorData: Map<String, Any?>?,
        accountData: Map<String, Any?>?
    ) {
        check(appKey != null) { "Pendo.setup must be called before startSession" }
        this.visitorId = visitorId
        this.accountId = accountId
        this.visitorData.clear()
        visitorData?.let { this.visitorData.putAll(it) }
        this.accountData.clear()
        accountData?.let { this.accountData.putAll(it) }
    }
}
