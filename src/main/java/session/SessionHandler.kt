package session

import android.app.Activity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import timber.log.Timber

/** Receives the deep-link session that Branch starts again when the activity gets a new intent. */
class SessionHandler(private val activity: Activity) : Branch.BranchReferralInitListener {
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error == null) {
            Timber.i("${activity.localClassName} session: $referringParams")
        } else {
            Timber.w(error.message)
        }
    }
}
