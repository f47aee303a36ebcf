package com.brilatix.services

import com.brilatix.entities.preferences.PreferencesEntity
import io.reactivex.Single

interface PreferencesRepository {

    /** The user's forum notification preferences; the cached ones when the backend can't be reached. */
    fun loadPreferences(): Single<List<PreferencesEntity>>

    /** Saves [isEnabled] for [preference] and gives the saved list. */
    fun updatePreference(preference: PreferencesEntity, isEnabled: Boolean): Single<List<PreferencesEntity>>
}
