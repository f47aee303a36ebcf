package com.brilatix.core.entities.localization

import java.io.Serializable

/** A language the app's texts come in; stored as JSON in the preference "selected_language". */
data class Language(
    val languageCode: String,
    val displayName: String? = null
) : Serializable
