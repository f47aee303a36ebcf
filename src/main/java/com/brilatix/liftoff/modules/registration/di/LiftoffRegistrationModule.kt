/*
 * Maps the registration contract's Presenter and Router interfaces to their concrete classes, so
 * injection sites can ask for the interfaces alone.
 */
package com.brilatix.liftoff.modules.registration.di

import com.brilatix.liftoff.modules.registration.contract.LiftoffRegistrationContract
import com.brilatix.liftoff.modules.registration.presenter.LiftoffRegistrationPresenter
import com.brilatix.liftoff.modules.registration.router.LiftoffRegistrationRouter
import dagger.Binds
import dagger.Module

@Module
internal abstract class LiftoffRegistrationModule {

    @Binds
    abstract fun bindPresenter(presenter: LiftoffRegistrationPresenter): LiftoffRegistrationContract.Presenter

    /**
     * The router's constructor needs the fragment that the component factory binds.
     */
    @Binds
    abstract fun bindRouter(router: LiftoffRegistrationRouter): LiftoffRegistrationContract.Router
}
