/*
 * A Moshi @FromJson converter that turns a JSON string into a HomeContentType by matching it
 * against each constant's type value; any other string gives null instead of an error.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.FromJson
import homecontent.HomeContentType

class HomeContentTypeMoshiAdapter {
    @FromJson
    fun fromJson(type: String) =
        when (type) {
            HomeContentType.EVENT_POST.type -> HomeContentType.EVENT_POST
            HomeContentType.POST.type -> HomeContentType.POST
            HomeContentType.OFFER.type -> HomeContentType.OFFER
            else -> null
        }
}
