package com.brilatix.liftoff.modules.landingpage.contract

import c9.BasePresenter
import e9.BaseRouter
import f9.LocalizableLoadingView

/**
 * Groups the view, presenter and router types for the landing page.
 */
interface LiftoffContract {

    interface View: LocalizableLoadingView {
        override val localizationKeys: List<String>
    }

    interface Presenter: BasePresenter

    interface Router: BaseRouter

}
