package com.brilatix.modules.main

/** Keys of the Branch session parameters the main screen reads. */
enum class DeepLinkKeys(val keyName: String) {
    CLICKED_BRANCH_LINK("+clicked_branch_link"),
    BUILDING_UUID("building_uuid"),
    REFEREE_UUID("referee_uuid"),
    APP_INSTALL("app_install"),
    IS_FIRST_SESSION("+is_first_session"),
    CONTENT_TYPE("content_type"),
    CONTENT_UUID("content_uuid"),
    REFERRAL("referral"),
    SCREEN("screen")
}
