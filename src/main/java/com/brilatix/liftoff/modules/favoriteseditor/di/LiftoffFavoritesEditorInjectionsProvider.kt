/*
 * Declares access to the factory that creates LiftoffFavoritesEditorComponent instances.
 */
package com.brilatix.liftoff.modules.favoriteseditor.di

interface LiftoffFavoritesEditorInjectionsProvider {

    fun favoritesEditorComponent(): LiftoffFavoritesEditorComponent.Factory
}
