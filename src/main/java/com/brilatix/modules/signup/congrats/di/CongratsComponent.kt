/*
 * Wires the congrats screen with Dagger. The component depends on the app component, takes the
 * fragment as a bound instance, and supplies CongratsRouter for the router contract.
 */
package com.brilatix.modules.signup.congrats.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.signup.congrats.contract.CongratsContract
import com.brilatix.modules.signup.congrats.router.CongratsRouter
import com.brilatix.modules.signup.congrats.view.CongratsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CongratsModule::class])
interface CongratsComponent {

    fun inject(fragment: CongratsFragment)

    @Component.Factory
    interface Factory {
        // The bound fragment is the one whose activity CongratsRouter uses to restart the app's
        // main activity.
        fun create(appComponent: AppComponent, @BindsInstance fragment: CongratsFragment): CongratsComponent
    }
}

@Module
abstract class CongratsModule {
    @Binds
    abstract fun bindRouter(router: CongratsRouter): CongratsContract.Router
}
