/*
 * Holds the warning screen's View, Presenter and Router interfaces, each adding nothing to its
 * core base type.
 */
package com.brilatix.liftoff.modules.warning.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

class WarningContract {

    interface View: BaseView

    interface Presenter: BasePresenter

    interface Router: BaseRouter
}
