/*
 * Marker contract for the registration screen: View, Presenter and Router only extend the core
 * base interfaces and add no members.
 */
package com.brilatix.liftoff.modules.registration.contract

import com.brilatix.core.modules.presenter.BasePresenter

import com.brilatix.core.modules.router.BaseRouter

import com.brilatix.core.modules.view.BaseView

interface LiftoffRegistrationContract {
    interface View : BaseView
    interface Presenter : BasePresenter
    interface Router : BaseRouter
}
