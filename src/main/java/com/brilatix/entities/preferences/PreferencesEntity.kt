package com.brilatix.entities.preferences

/** One notification preference of the user: a switch with its [title] and [description]. */
data class PreferencesEntity(
    val key: String,
    val title: String?,
    val description: String?,
    val isEnabled: Boolean?
)
