/*
 * Binds the warning contract's Presenter and Router interfaces to WarningPresenter and
 * WarningRouter for injection sites that request the interfaces.
 */
package com.brilatix.liftoff.modules.warning.di

import com.brilatix.liftoff.modules.warning.contract.WarningContract
import com.brilatix.liftoff.modules.warning.presenter.WarningPresenter
import com.brilatix.liftoff.modules.warning.router.WarningRouter
import dagger.Binds
import dagger.Module

@Module
internal abstract class WarningModule {

    @Binds
    abstract fun bindPresenter(presenter: WarningPresenter): WarningContract.Presenter

    @Binds
    abstract fun bindRouter(router: WarningRouter): WarningContract.Router
}
