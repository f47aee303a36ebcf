/*
 * Each of the three notification kinds carries the drawable resource shown as its icon.
 */
package com.brilatix.entities.notification

import androidx.annotation.DrawableRes
import com.brilatix.R

enum class NotificationType(@DrawableRes val iconResId: Int) {
    ANNOUNCEMENT(R.drawable.ic_notification_announcement),
    REWARD(R.drawable.ic_notification_reward),
    EVENT(R.drawable.ic_notification_event)
}
