/*
 * Pairs deep-linked screens with the building utility button they open; each object holds the
 * button name as exact display text, with spaces and capitals, unlike the lower-case screen
 * parameter.
 */
package com.brilatix.modules.main

/** The building utility button (trait `utilityName`) a deep-linked screen opens. */
sealed class DeepLinkUtilityButton(val utilityButtonName: String) {
    object ResourceBookingUtilityButton : DeepLinkUtilityButton("Resource Booking")
    object ServiceBookingUtilityButton : DeepLinkUtilityButton("Service Booking")
    object VisitorRegistrationUtilityButton : DeepLinkUtilityButton("Visitor Registration")
    object WorkOrderUtilityButton : DeepLinkUtilityButton("Work Order")
    object TransitUtilityButton : DeepLinkUtilityButton("Transit")
    object ParkingUtilityButton : DeepLinkUtilityButton("Parking")
    object AmenitiesUtilityButton : DeepLinkUtilityButton("Amenities")
}
