/*
 * Dagger bindings mapping the home floor router and presenter interfaces to their concrete
 * classes.
 */
package com.brilatix.liftoff.modules.homefloor.di

import com.brilatix.liftoff.modules.homefloor.contract.LiftoffHomeFloorContract
import com.brilatix.liftoff.modules.homefloor.presenter.LiftoffHomeFloorPresenter
import com.brilatix.liftoff.modules.homefloor.router.LiftoffHomeFloorRouter
import dagger.Binds
import dagger.Module

@Module
abstract class LiftoffHomeFloorModule {
    /**
     * Dagger builds the router from its injected constructor, which needs the fragment bound by
     * the component factory.
     */
    @Binds
    abstract fun bindRouter(router: LiftoffHomeFloorRouter): LiftoffHomeFloorContract.Router

    @Binds
    abstract fun bindPresenter(presenter: LiftoffHomeFloorPresenter): LiftoffHomeFloorContract.Presenter
}
