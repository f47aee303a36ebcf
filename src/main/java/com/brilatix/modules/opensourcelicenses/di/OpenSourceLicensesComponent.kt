/*
 * Dagger wiring for the licenses screen. With no router it needs no module, so the factory only
 * binds the fragment and takes the app component as a dependency.
 */
package com.brilatix.modules.opensourcelicenses.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.opensourcelicenses.view.OpenSourceLicensesFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface OpenSourceLicensesComponent {

    fun inject(fragment: OpenSourceLicensesFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: OpenSourceLicensesFragment): OpenSourceLicensesComponent
    }
}
