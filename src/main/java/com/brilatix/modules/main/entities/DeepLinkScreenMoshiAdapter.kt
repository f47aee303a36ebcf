package com.brilatix.modules.main.entities

import p20.p_2

class DeepLinkScreenMoshiAdapter {

    @p_2
    fun fromJson(type: String): BranchScreen? {

        // A new BranchScreen has no mapping until a branch is added here.
        return when (type) {
            BranchScreen.Notifications.screenName -> BranchScreen.Notifications
            BranchScreen.Discover.screenName -> BranchScreen.Discover
            BranchScreen.Drawer.screenName -> BranchScreen.Drawer
            BranchScreen.Profile.screenName -> BranchScreen.Profile
            BranchScreen.ResourceBooking.screenName -> BranchScreen.ResourceBooking
            BranchScreen.ServiceBooking.screenName -> BranchScreen.ServiceBooking
            BranchScreen.VisitorRegistration.screenName -> BranchScreen.VisitorRegistration
            BranchScreen.OrderAhead.screenName -> BranchScreen.OrderAhead
            BranchScreen.MobileAccess.screenName -> BranchScreen.MobileAccess
            BranchScreen.WorkOrder.screenName -> BranchScreen.WorkOrder
            BranchScreen.Transit.screenName -> BranchScreen.Transit
            BranchScreen.Parking.screenName -> BranchScreen.Parking
            BranchScreen.Amenities.screenName -> BranchScreen.Amenities
            BranchScreen.Spotlight.screenName -> BranchScreen.Spotlight
            else -> null
        }
    }
}
