/*
 * Dagger module that maps the screen's contract interfaces to concrete classes. Any request for
 * LiftoffMainContract.Presenter or Router gets the constructor-injected LiftoffMainPresenter or
 * LiftoffMainRouter.
 */
package com.brilatix.liftoff.modules.liftoffmain.di

import com.brilatix.liftoff.modules.liftoffmain.contract.LiftoffMainContract
import com.brilatix.liftoff.modules.liftoffmain.presenter.LiftoffMainPresenter
import com.brilatix.liftoff.modules.liftoffmain.router.LiftoffMainRouter

import dagger.Binds
import dagger.Module

@Module
abstract class LiftoffMainModule {
    @Binds
    abstract fun bindPresenter(presenter: LiftoffMainPresenter): LiftoffMainContract.Presenter

    @Binds
    abstract fun bindRouter(router: LiftoffMainRouter): LiftoffMainContract.Router
}
