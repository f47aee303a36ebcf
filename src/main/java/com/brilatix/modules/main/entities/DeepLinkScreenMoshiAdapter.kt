/*
 * Turns a JSON string into a DeepLinkScreen by comparing it with the screenName of each listed
 * screen in turn.
 */
package com.brilatix.modules.main.entities

import com.brilatix.modules.main.DeepLinkScreen
import com.squareup.moshi.FromJson

class DeepLinkScreenMoshiAdapter {

    @FromJson
    fun fromJson(type: String): DeepLinkScreen? {

        // A new DeepLinkScreen has no mapping until a branch is added here.
        return when (type) {
            // Branches are tested from top to bottom with exact, case-sensitive string equality,
            // so if two screens shared a screenName, the earlier one would win.
            DeepLinkScreen.Notifications.screenName -> DeepLinkScreen.Notifications
            DeepLinkScreen.Discover.screenName -> DeepLinkScreen.Discover
            DeepLinkScreen.Drawer.screenName -> DeepLinkScreen.Drawer
            DeepLinkScreen.Profile.screenName -> DeepLinkScreen.Profile
            DeepLinkScreen.ResourceBooking.screenName -> DeepLinkScreen.ResourceBooking
            DeepLinkScreen.ServiceBooking.screenName -> DeepLinkScreen.ServiceBooking
            DeepLinkScreen.VisitorRegistration.screenName -> DeepLinkScreen.VisitorRegistration
            DeepLinkScreen.OrderAhead.screenName -> DeepLinkScreen.OrderAhead
            DeepLinkScreen.MobileAccess.screenName -> DeepLinkScreen.MobileAccess
            DeepLinkScreen.WorkOrder.screenName -> DeepLinkScreen.WorkOrder
            DeepLinkScreen.Transit.screenName -> DeepLinkScreen.Transit
            DeepLinkScreen.Parking.screenName -> DeepLinkScreen.Parking
            DeepLinkScreen.Amenities.screenName -> DeepLinkScreen.Amenities
            DeepLinkScreen.Spotlight.screenName -> DeepLinkScreen.Spotlight
            else -> null
        }
    }
}
