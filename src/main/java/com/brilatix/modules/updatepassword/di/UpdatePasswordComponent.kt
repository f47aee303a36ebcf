/*
 * Builds the update-password screen's graph from the app component and the fragment. The fragment
 * is bound as an instance, so UpdatePasswordRouter can receive it, and the module lets the
 * presenter ask for the contract's router type.
 */
package com.brilatix.modules.updatepassword.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.updatepassword.contract.UpdatePasswordContract
import com.brilatix.modules.updatepassword.router.UpdatePasswordRouter
import com.brilatix.modules.updatepassword.view.UpdatePasswordFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [UpdatePasswordModule::class])
interface UpdatePasswordComponent {

    fun inject(fragment: UpdatePasswordFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: UpdatePasswordFragment): UpdatePasswordComponent
    }
}

@Module
abstract class UpdatePasswordModule {
    /**
     * Requests for UpdatePasswordContract.Router get UpdatePasswordRouter.
     */
    @Binds
    abstract fun bindRouter(router: UpdatePasswordRouter): UpdatePasswordContract.Router
}
