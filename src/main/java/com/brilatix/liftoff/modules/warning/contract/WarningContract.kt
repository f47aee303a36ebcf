package com.brilatix.liftoff.modules.warning.contract

import presenter.BasePresenter
import router.BaseRouter
import view.LocalizableLoadingView

/**
 * Nested interfaces give this module Dagger keys distinct from the other modules' bindings.
 */
class WarningContract {

    interface View: LocalizableLoadingView

    interface Presenter: BasePresenter

    interface Router: BaseRouter
}
