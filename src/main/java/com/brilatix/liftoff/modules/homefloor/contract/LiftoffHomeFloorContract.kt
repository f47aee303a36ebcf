/*
 * Groups the home floor screen's view, presenter and router roles, none of which adds members
 * beyond its base interface.
 */
package com.brilatix.liftoff.modules.homefloor.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface LiftoffHomeFloorContract {

    interface View: BaseView

    interface Presenter: BasePresenter

    interface Router: BaseRouter
}
