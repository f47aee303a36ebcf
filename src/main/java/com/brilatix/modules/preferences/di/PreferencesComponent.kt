/*
 * Dagger component for the preferences screen, scoped per screen and built on AppComponent's
 * bindings; its factory binds the fragment instance so that inject can fill the fragment's @Inject
 * fields.
 */
package com.brilatix.modules.preferences.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.preferences.view.PreferencesFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface PreferencesComponent {

    fun inject(fragment: PreferencesFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: PreferencesFragment): PreferencesComponent
    }
}
