/*
 * Holds an injected SharedPreferences instance and offers a clearCache method to callers.
 */
package com.brilatix.liftoff.utils

import android.content.SharedPreferences
import javax.inject.Inject

internal class LiftoffFavoriteEditorUtils @Inject constructor(private val sharedPreferences: SharedPreferences) {
    fun clearCache() {
    }
}
