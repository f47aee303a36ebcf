/*
 * Declares one call that returns a LiftoffFavoritesEditorComponent built for the given fragment.
 */
package com.brilatix.liftoff.modules.favoriteseditor.di

import com.brilatix.liftoff.modules.favoriteseditor.view.FavoritesEditorFragment

interface LiftoffFavoritesEditorComponentProvider {

    fun provideLiftoffFavoritesEditorComponent(fragment: FavoritesEditorFragment): LiftoffFavoritesEditorComponent
}
