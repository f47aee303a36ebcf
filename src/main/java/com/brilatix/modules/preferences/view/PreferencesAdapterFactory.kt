/*
 * Builds the preferences list adapter with the fragment's fonts and colors and routes each switch
 * change to the fragment's presenter.
 */
package com.brilatix.modules.preferences.view

import com.brilatix.modules.preferences.adapter.PreferencesAdapter

fun createPreferencesAdapter(fragment: PreferencesFragment) = PreferencesAdapter(
    fragment.fontsProvider,
    fragment.colorsProvider
) { preference, isEnabled -> fragment.presenter.handlePreferenceChange(preference, isEnabled) }
