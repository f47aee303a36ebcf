/*
 * Groups the landing page's view, presenter and router roles, none adding members beyond its base
 * interface.
 */
package com.brilatix.liftoff.modules.landingpage.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface LiftoffContract {

    interface View: BaseView

    interface Presenter: BasePresenter

    interface Router: BaseRouter

}
