/*
 * Dagger wiring for the company list. The component depends on the app graph and binds the
 * fragment instance passed to its factory. The module maps CompaniesContract.Router to
 * CompaniesRouter, which needs that fragment.
 */
package com.brilatix.modules.companies.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.companies.contract.CompaniesContract
import com.brilatix.modules.companies.router.CompaniesRouter
import com.brilatix.modules.companies.view.CompaniesFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CompaniesModule::class])
interface CompaniesComponent {

    fun inject(fragment: CompaniesFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: CompaniesFragment): CompaniesComponent
    }
}

@Module
abstract class CompaniesModule {
    @Binds
    abstract fun bindRouter(router: CompaniesRouter): CompaniesContract.Router
}
