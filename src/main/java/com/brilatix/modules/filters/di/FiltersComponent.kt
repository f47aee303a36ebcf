/*
 * Builds the filters screen's graph on the app component. The fragment is bound as an instance for
 * FiltersRouter, and the module binds that router as FiltersContract.Router for the presenter.
 */
package com.brilatix.modules.filters.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.filters.contract.FiltersContract
import com.brilatix.modules.filters.router.FiltersRouter
import com.brilatix.modules.filters.view.FiltersFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [FiltersModule::class])
interface FiltersComponent {

    fun inject(fragment: FiltersFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: FiltersFragment): FiltersComponent
    }
}

@Module
abstract class FiltersModule {
    @Binds
    abstract fun bindRouter(router: FiltersRouter): FiltersContract.Router
}
