package com.brilatix.liftoff.modules.settings.contract

import presenter.BasePresenter
import router.BaseRouter
import view.LocalizableLoadingView

/**
 * Separate nested types give this module Dagger keys distinct from other modules' bindings.
 */
interface LiftoffSettingsContract {
    interface View: LocalizableLoadingView
    interface Presenter: BasePresenter
    interface Router: BaseRouter
}
