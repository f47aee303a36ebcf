package com.brilatix.liftoff.modules.callinprogress.contract

import c9.BasePresenter
import e9.BaseRouter
import f9.LocalizableLoadingView

/**
 * View, presenter and router types bound by CallInProgressModule.
 */
interface CallInProgressContract {

    interface View : LocalizableLoadingView

    interface Presenter : BasePresenter

    interface Router : BaseRouter
}
