/*
 * Dagger wiring for the profile screen: a screen-scoped component on top of AppComponent whose
 * factory binds the fragment that ProfileRouter needs. It also has a module that supplies
 * ProfileRouter wherever ProfileContract.Router is asked for.
 */
package com.brilatix.modules.profile.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.profile.contract.ProfileContract
import com.brilatix.modules.profile.router.ProfileRouter
import com.brilatix.modules.profile.view.ProfileFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [ProfileModule::class])
interface ProfileComponent {

    fun inject(fragment: ProfileFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: ProfileFragment): ProfileComponent
    }
}

@Module
abstract class ProfileModule {
    @Binds
    abstract fun bindRouter(router: ProfileRouter): ProfileContract.Router
}
