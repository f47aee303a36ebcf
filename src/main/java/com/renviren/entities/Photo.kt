/*
 * Carries a photo's title and URL; either may be null.
 */
package com.renviren.entities

data class Photo(
    val title: String?,
    val url: String?
)
