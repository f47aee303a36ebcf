/*
 * Names the screens a deep link can open, each object carrying the name its screen parameter uses.
 * Being objects, each screen has a single instance, and Serializable lets a value be put in a
 * Bundle or Intent.
 */
package com.brilatix.modules.main

import java.io.Serializable

/** The screens a deep link's `screen` parameter can name. */
sealed class DeepLinkScreen(val screenName: String) : Serializable {
    object Notifications : DeepLinkScreen("notifications")
    object Discover : DeepLinkScreen("discover")
    object Rewards : DeepLinkScreen("rewards")
    object Drawer : DeepLinkScreen("drawer")
    object Profile : DeepLinkScreen("profile")
    object ResourceBooking : DeepLinkScreen("resource_booking")
    object ServiceBooking : DeepLinkScreen("service_booking")
    object VisitorRegistration : DeepLinkScreen("visitor_registration")
    object OrderAhead : DeepLinkScreen("order_ahead")
    object MobileAccess : DeepLinkScreen("mobile_access")
    object WorkOrder : DeepLinkScreen("work_order")
    object Transit : DeepLinkScreen("transit")
    object Parking : DeepLinkScreen("parking")
    object Amenities : DeepLinkScreen("amenities")
    object Spotlight : DeepLinkScreen("spotlight")
}
