/*
 * Builds the farm picker's graph on the app component. The fragment is bound as an instance, which
 * FarmsDialogRouter takes in its constructor. The module binds that router as
 * FarmsDialogContract.Router for the presenter.
 */
package com.brilatix.modules.farms.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.farms.contract.FarmsDialogContract
import com.brilatix.modules.farms.router.FarmsDialogRouter
import com.brilatix.modules.farms.view.FarmsDialogFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [FarmsDialogModule::class])
interface FarmsDialogComponent {

    fun inject(fragment: FarmsDialogFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: FarmsDialogFragment): FarmsDialogComponent
    }
}

@Module
abstract class FarmsDialogModule {
    @Binds
    abstract fun bindRouter(router: FarmsDialogRouter): FarmsDialogContract.Router
}
