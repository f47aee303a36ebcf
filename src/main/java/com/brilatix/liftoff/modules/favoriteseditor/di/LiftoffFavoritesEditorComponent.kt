/*
 * Defines a screen-scoped Dagger component that depends on AppComponent and installs
 * LiftoffFavoritesEditorModule. Its factory takes the app component and the fragment, and inject
 * fills the fragment's @Inject members.
 */
package com.brilatix.liftoff.modules.favoriteseditor.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.favoriteseditor.view.FavoritesEditorFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [LiftoffFavoritesEditorModule::class])
interface LiftoffFavoritesEditorComponent {

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance
            fragment: FavoritesEditorFragment
        ): LiftoffFavoritesEditorComponent
    }

    fun inject(fragment: FavoritesEditorFragment)
}
