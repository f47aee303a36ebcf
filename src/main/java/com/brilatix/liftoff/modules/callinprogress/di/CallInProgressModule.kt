/*
 * Maps the contract's Presenter and Router interfaces to their concrete classes for
 * CallInProgressComponent.
 */
package com.brilatix.liftoff.modules.callinprogress.di

import com.brilatix.liftoff.modules.callinprogress.contract.CallInProgressContract
import com.brilatix.liftoff.modules.callinprogress.presenter.CallInProgressPresenter
import com.brilatix.liftoff.modules.callinprogress.router.CallInProgressRouter
import dagger.Binds
import dagger.Module

@Module
abstract class CallInProgressModule {

    @Binds
    abstract fun bindPresenter(presenter: CallInProgressPresenter): CallInProgressContract.Presenter

    @Binds
    abstract fun bindRouter(router: CallInProgressRouter): CallInProgressContract.Router
}
