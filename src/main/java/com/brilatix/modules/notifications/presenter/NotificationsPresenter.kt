/*
 * Loads the notifications once the view is created and shows them, or the empty view when the list
 * is empty or the load fails; the unread badge is set from the same list. The list returned when
 * one notification is marked read goes through the same step, so the rows and the badge follow it.
 */
package com.brilatix.modules.notifications.presenter

import android.view.View
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.notification.NotificationsEntity
import com.brilatix.modules.notifications.contract.NotificationsContract
import com.brilatix.services.NotificationsRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class NotificationsPresenter @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
    private val router: NotificationsContract.Router
) : NotificationsContract.Presenter {

    private var view: NotificationsContract.View? = null
    /**
     * Holds the load subscription; clear, unlike dispose, leaves it usable, so the presenter can
     * subscribe again after a new bind.
     */
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? NotificationsContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        disposables.add(
            notificationsRepository.loadNotifications()
                .withDefaultProgressObserver(view)
                .subscribe({ setNotifications(it) }, { error ->
                    Timber.e(error)
                    // On failure only the empty view is shown; the badge keeps its last state.
                    view?.showEmptyView()
                })
        )
    }

    /**
     * An unread notification is marked read first; the details open at once. The details replace this list's view,
     * so the request is not one of the view's disposables: it goes on to the backend.
     */
    override fun handleItemClick(item: NotificationsEntity, shared: Map<View, String>) {
        if (item.readAt.isNullOrBlank()) {
            notificationsRepository.markAsRead(item.id)
                .subscribe({ setNotifications(it) }, { Timber.e(it) })
        }
        router.openNotificationDetails(item, shared)
    }

    private fun setNotifications(items: List<NotificationsEntity>) {
        // Example: a list of three with one blank readAt shows the three rows and turns the badge
        // on; an empty list shows the empty view and turns the badge off.
        if (items.isEmpty()) view?.showEmptyView() else view?.setNotifications(items)
        view?.manageIconBadge(items.any { it.readAt.isNullOrBlank() })
    }
}
