/*
 * Dagger wiring for the company details screen. The factory takes the app graph and binds the
 * fragment instance, which CompanyDetailsRouter needs in its constructor. The module exposes that
 * router as CompanyDetailsContract.Router for the presenter.
 */
package com.brilatix.modules.companydetails.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.companydetails.contract.CompanyDetailsContract
import com.brilatix.modules.companydetails.router.CompanyDetailsRouter
import com.brilatix.modules.companydetails.view.CompanyDetailsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CompanyDetailsModule::class])
interface CompanyDetailsComponent {

    fun inject(fragment: CompanyDetailsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: CompanyDetailsFragment): CompanyDetailsComponent
    }
}

@Module
abstract class CompanyDetailsModule {
    @Binds
    abstract fun bindRouter(router: CompanyDetailsRouter): CompanyDetailsContract.Router
}
