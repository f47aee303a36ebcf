package com.brilatix.modules.main

/** An activity that hands deep links it receives later on to the main screen. */
interface MainScreenCommunicator {
    fun setMainDeepLinkHandler(handler: DeepLinkHandler)
}
