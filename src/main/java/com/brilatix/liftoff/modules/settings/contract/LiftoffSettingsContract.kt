/*
 * Groups the settings screen's View, Presenter and Router interfaces, each extending its core base
 * type with no added members.
 */
package com.brilatix.liftoff.modules.settings.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface LiftoffSettingsContract {
    interface View: BaseView
    interface Presenter: BasePresenter
    interface Router: BaseRouter
}
