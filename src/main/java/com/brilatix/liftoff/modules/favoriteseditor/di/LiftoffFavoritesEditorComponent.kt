package com.brilatix.liftoff.modules.favoriteseditor.di

import com.brilatix.liftoff.modules.favoriteseditor.view.FavoritesEditorFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [LiftoffFavoritesEditorModule::class])
interface LiftoffFavoritesEditorComponent {

    /**
     * The fragment is bound as an instance, so FavoritesEditorRouter can receive it through its
     * constructor.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance
            fragment: FavoritesEditorFragment
        ): LiftoffFavoritesEditorComponent
    }

    fun inject(fragment: FavoritesEditorFragment)
}
