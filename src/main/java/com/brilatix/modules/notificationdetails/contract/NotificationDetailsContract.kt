/*
 * Details screen contract: the presenter is given one notification and passes it on to the view to
 * show.
 */
package com.brilatix.modules.notificationdetails.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.notification.NotificationsEntity

interface NotificationDetailsContract {

    interface View : BaseView {
        fun setNotification(item: NotificationsEntity)
    }

    interface Presenter : BasePresenter {
        fun loadNotification(item: NotificationsEntity)
    }
}
