package config

import session.MainActivityListener

/** What each activity says of itself to [com.brilatix.core.modules.view.BaseActivity]. */
interface ActivityConfiguration {
    val ignoreInstallerVerification: Boolean
        get() = false

    /** When true the window gets FLAG_SECURE (no screenshots, hidden in recents). */
    val setSecureWindowFlag: Boolean
        get() = false

    val isFullScreenActivity: Boolean
        get() = false

    fun setListener(listener: MainActivityListener) {}
}
