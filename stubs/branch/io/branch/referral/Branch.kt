// Stand-in for the Branch Metrics SDK (deep-link attribution service, not served by Maven Central): the members the
// app calls. A session reads the opening intent's link itself and hands its query parameters to the callback.
package io.branch.referral

import android.app.Activity
import android.net.Uri
import org.json.JSONObject

class Branch private constructor() {

    interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    interface BranchLinkCreateListener {
        fun onLinkCreate(url: String?, error: BranchError?)
    }

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var callback: BranchReferralInitListener? = null
        private var data: Uri? = null

        fun withCallback(callback: BranchReferralInitListener) = apply { this.callback = callback }

        fun withData(data: Uri?) = apply { this.data = data }

        fun init() = deliver(data ?: activity.intent?.data)

        fun reInit() = deliver(activity.intent?.data)

        private fun deliver(link: Uri?) {
            val params = JSONObject()
            val clicked = link != null && link.isHierarchical && !link.host.isNullOrEmpty()
            params.put("+clicked_branch_link", clicked)
            params.put("+is_first_session", A)
            if (clicked) {
                link!!.queryParameterNames.forEach { params.put(it, link.getQueryParameter(it)) }
            }
            callback?.onInitFinished(params, null)
        }
    }

    companion object {
        /** Whether the next session counts as the app's first. */
        @JvmStatic
        var A: Boolean = false

        @JvmStatic
        fun sessionBuilder(activity: Activity) = InitSessionBuilder(activity)
    }
}
