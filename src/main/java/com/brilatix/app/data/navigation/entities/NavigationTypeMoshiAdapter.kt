/*
 * Lets Moshi decode a JSON string into NavigationType through fromType, which gives null for
 * unknown text.
 */
package com.brilatix.app.data.navigation.entities

import com.squareup.moshi.FromJson

class NavigationTypeMoshiAdapter {

    @FromJson
    fun fromJson(type: String): NavigationType? {
        return NavigationType.fromType(type)
    }
}
