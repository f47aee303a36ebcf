package security

import android.app.Activity
import com.brilatix.R

/**
 * Tells whether a screen's window must be secure (FLAG_SECURE: no screenshots, hidden in recents).
 * The build decides it through the boolean resource `secure_window_enabled`.
 */
object SecureWindowUtil {

    fun isSecureWindowRequired(activity: Activity): Boolean = activity.resources.getBoolean(R.bool.secure_window_enabled)

    fun isSecure(activity: Activity): Boolean = isSecureWindowRequired(activity)

    fun isSecureWindowEnabledForScreenshots(activity: Activity): Boolean = isSecureWindowRequired(activity)
}
