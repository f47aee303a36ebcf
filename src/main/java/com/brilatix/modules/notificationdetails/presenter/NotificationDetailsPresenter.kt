/*
 * Keeps the bound view and forwards each notification it is given straight to it, with no loading
 * or state of its own.
 */
package com.brilatix.modules.notificationdetails.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.notification.NotificationsEntity
import com.brilatix.modules.notificationdetails.contract.NotificationDetailsContract
import javax.inject.Inject

class NotificationDetailsPresenter @Inject constructor() : NotificationDetailsContract.Presenter {

    private var view: NotificationDetailsContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view of another type is kept as null, so loadNotification then does nothing.
        this.view = view as? NotificationDetailsContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun loadNotification(item: NotificationsEntity) {
        view?.setNotification(item)
    }
}
