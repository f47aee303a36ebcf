package com.brilatix.entities.homecontent

/** The kinds of thing a post's call to action can be attached to; [name] is the backend's `attachable_type`. */
sealed class AttachableType(val name: String)

object Offer : AttachableType("Offer")
object EventPost : AttachableType("EventPost")
object Company : AttachableType("Company")
object Amenity : AttachableType("Amenity")
object SecondaryContent : AttachableType("SecondaryContent")
object OfficeCapacity : AttachableType("OfficeCapacity")
object CommunityForum : AttachableType("CommunityForum")
object Service : AttachableType("Service")
object Deeplink : AttachableType("Deeplink")
object NativeLink : AttachableType("NativeLink")
