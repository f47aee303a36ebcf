/*
 * Turns a JSON string into a UtilityButtonShape by matching it against the type of Rectangle,
 * Circle or Grid, and returns null for any other string.
 */
package com.brilatix.app.data.theme.entities

import com.squareup.moshi.FromJson
import shape.UtilityButtonShape

class UtilityButtonShapeMoshiAdapter {
    @FromJson
    fun fromJson(status: String): UtilityButtonShape? {
        return when (status) {
            UtilityButtonShape.Rectangle.type -> UtilityButtonShape.Rectangle
            UtilityButtonShape.Circle.type -> UtilityButtonShape.Circle
            UtilityButtonShape.Grid.type -> UtilityButtonShape.Grid
            else -> null
        }
    }
}
