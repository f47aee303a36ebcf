/*
 * Dagger component for the liftoff main screen. It combines AppComponent's dependencies with
 * LiftoffMainModule and injects LiftoffMainFragment.
 */
package com.brilatix.liftoff.modules.liftoffmain.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.liftoffmain.view.LiftoffMainFragment

import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [LiftoffMainModule::class])
interface LiftoffMainComponent {
    @Component.Factory
    interface Factory{
        /**
         * The fragment is bound as an instance, which is how LiftoffMainRouter receives it through
         * its constructor.
         */
        fun create(appComponent: AppComponent, @BindsInstance fragment: LiftoffMainFragment): LiftoffMainComponent
    }
    fun inject(fragment: LiftoffMainFragment)
}
