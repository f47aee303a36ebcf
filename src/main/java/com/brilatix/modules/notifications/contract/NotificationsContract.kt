/*
 * Notifications list contract: the presenter fills the list or shows the empty view and toggles
 * the unread badge, and the router opens one notification's details with its shared views.
 */
package com.brilatix.modules.notifications.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.notification.NotificationsEntity

interface NotificationsContract {

    interface View : BaseView {
        fun setNotifications(items: List<NotificationsEntity>)
        fun showEmptyView()
        /**
         * isVisible is true while any notification is still unread.
         */
        fun manageIconBadge(isVisible: Boolean)
    }

    interface Presenter : BasePresenter {
        fun handleItemClick(item: NotificationsEntity, shared: Map<android.view.View, String>)
    }

    interface Router : BaseRouter {
        fun openNotificationDetails(item: NotificationsEntity, shared: Map<android.view.View, String>)
    }
}
