/*
 * Builds the email screen's dependency graph on top of the app component. The factory takes the
 * app component and the fragment itself, and the module binds EmailRouter as EmailContract.Router
 * for the fragment's injected members.
 */
package com.brilatix.modules.email.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.email.contract.EmailContract
import com.brilatix.modules.email.router.EmailRouter
import com.brilatix.modules.email.view.EmailFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [EmailModule::class])
interface EmailComponent {

    fun inject(fragment: EmailFragment)

    @Component.Factory
    interface Factory {
        // The fragment is bound as an instance, so anything in this graph can inject it.
        fun create(appComponent: AppComponent, @BindsInstance fragment: EmailFragment): EmailComponent
    }
}

@Module
abstract class EmailModule {
    @Binds
    abstract fun bindRouter(router: EmailRouter): EmailContract.Router
}
