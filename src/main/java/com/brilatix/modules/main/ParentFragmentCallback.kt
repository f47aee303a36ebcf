package com.brilatix.modules.main

/** A tab fragment the main screen tells when the default building changes. */
interface ParentFragmentCallback {
    fun updateDefaultBuilding()
}
