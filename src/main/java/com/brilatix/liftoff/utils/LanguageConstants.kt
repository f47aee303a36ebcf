package com.brilatix.liftoff.utils

// key when there're issue with mobile access
internal const val MOBILE_ACCESS_OOPS_DIALOG_TITLE = "mobile_access_oops_dialog_title"

/**
 * Lookup key into localized texts, not the displayed text itself.
 */
internal const val MOBILE_ACCESS_OOPS_DIALOG_MESSAGE = "ProxyController_not_set_up_message"

// "Go Back"
internal const val MOBILE_ACCESS_OOPS_DIALOG_GO_BACK = "constants_Go_Back"
