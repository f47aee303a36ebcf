package com.brilatix.liftoff.modules.registration.contract

import presenters.BasePresenter

import routers.BaseRouter

import views.LocalizableLoadingView

interface LiftoffRegistrationContract {
    interface View : LocalizableLoadingView
    interface Presenter : BasePresenter
    interface Router : BaseRouter
}
