package com.brilatix.modules.notifications.router

import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.entities.notification.NotificationsEntity
import com.brilatix.modules.notificationdetails.view.NotificationDetailsFragment
import com.brilatix.modules.notifications.contract.NotificationsContract
import com.brilatix.modules.notifications.view.NotificationsFragment
import javax.inject.Inject

class NotificationsRouter @Inject constructor(
    private val fragment: NotificationsFragment
) : NotificationsContract.Router {

    /** The details replace the screen in the activity's container, its row's views moving over. */
    override fun openNotificationDetails(item: NotificationsEntity, shared: Map<View, String>) {
        val activity = fragment.activity as? BaseActivity ?: return
        activity.supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .apply { shared.forEach { (view, name) -> addSharedElement(view, name) } }
            .replace(activity.fragmentContainerId, NotificationDetailsFragment.getInstance(item))
            .addToBackStack(null)
            .commit()
    }
}
