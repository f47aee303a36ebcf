package com.brilatix.liftoff.modules.homefloor.contract

import c9.BasePresenter
import e9.BaseRouter
import f9.LocalizableLoadingView

/**
 * Groups the view, presenter and router types for the home floor.
 */
interface LiftoffHomeFloorContract {

    interface View: LocalizableLoadingView {
        override val localizationKeys: List<String>
    }

    interface Presenter: BasePresenter

    interface Router: BaseRouter
}
