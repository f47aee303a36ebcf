/*
 * Dagger bindings mapping the landing page router and presenter interfaces to their concrete
 * classes.
 */
package com.brilatix.liftoff.modules.landingpage.di

import com.brilatix.liftoff.modules.landingpage.contract.LiftoffContract
import com.brilatix.liftoff.modules.landingpage.presenter.LiftoffPresenter
import com.brilatix.liftoff.modules.landingpage.router.LiftoffRouter
import dagger.Binds
import dagger.Module

@Module
abstract class LiftoffLandingPageModule {
    /**
     * Dagger builds LiftoffRouter from its injected constructor, using the fragment bound by the
     * component factory.
     */
    @Binds
    abstract fun bindRouter(router: LiftoffRouter): LiftoffContract.Router

    @Binds
    abstract fun bindPresenter(presenter: LiftoffPresenter): LiftoffContract.Presenter
}
