/*
 * Dagger component that injects the outage fragment, using the wider bindings from AppComponent;
 * the factory binds the fragment instance so the screen's graph can ask for it.
 */
package com.brilatix.modules.maintenance.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.maintenance.view.MaintenanceFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface MaintenanceComponent {

    fun inject(fragment: MaintenanceFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: MaintenanceFragment): MaintenanceComponent
    }
}
