/*
 * Binds the settings contract's Presenter and Router interfaces to LiftoffSettingsPresenter and
 * LiftoffSettingsRouter, so callers depend only on the interfaces.
 */
package com.brilatix.liftoff.modules.settings.di

import com.brilatix.liftoff.modules.settings.contract.LiftoffSettingsContract
import com.brilatix.liftoff.modules.settings.presenter.LiftoffSettingsPresenter
import com.brilatix.liftoff.modules.settings.router.LiftoffSettingsRouter
import dagger.Binds
import dagger.Module

@Module
internal abstract class LiftoffSettingsModule {

    @Binds
    abstract fun bindPresenter(presenter: LiftoffSettingsPresenter): LiftoffSettingsContract.Presenter

    /**
     * The router's constructor requires the fragment bound by the component factory.
     */
    @Binds
    abstract fun bindRouter(router: LiftoffSettingsRouter): LiftoffSettingsContract.Router
}
