/*
 * Binds one notification row in a list, and most of the styling depends on whether readAt is null
 * or blank. An unread row shows the tinted badge, a medium-weight type label in the action color
 * and a darker icon tint. A read row hides the badge and uses the regular font and secondary
 * colors. The type string picks the icon through NotificationType. setTransitionNames names the
 * views from the item id with the format strings the details fragment uses, so the shared-element
 * transition can pair them.
 */
package com.brilatix.modules.notifications.adapter

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.formatUIDate
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.notification.NotificationType
import com.brilatix.entities.notification.NotificationsEntity

class NotificationViewHolder(
    itemView: View,
    private val primaryColor: Int,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<NotificationsEntity>(itemView) {

    override fun bindView(item: NotificationsEntity) {
        setTransitionNames(item)
        itemView.findViewById<TextView>(R.id.notification_title).text = item.text
        // A null or blank text hides the title view rather than leaving an empty line.
        itemView.findViewById<TextView>(R.id.notification_title).setVisible(!item.text.isNullOrBlank())
        itemView.findViewById<TextView>(R.id.date).text = item.createdAt.parseDate("yyyy-MM-dd HH:mm:ss")?.formatUIDate()
        itemView.findViewById<ImageView>(R.id.badge).apply {
            // primaryColor comes from the constructor, so every row's badge gets the same tint.
            this.setColorFilter(primaryColor)
            this.setVisible(item.readAt.isNullOrBlank())
        }
        itemView.findViewById<TextView>(R.id.type).setTextColor(ContextCompat.getColor(itemView.context, if (item.readAt.isNullOrBlank()) R.color.action_button else R.color.default_secondary_text))
        val font = ResourcesCompat.getFont(itemView.context, if (item.readAt.isNullOrBlank()) R.font.roboto_medium else R.font.roboto_regular)
        itemView.findViewById<TextView>(R.id.type).typeface = font
        itemView.findViewById<TextView>(R.id.notification_title).typeface = font
        // Shows the raw type string upper-cased in the default locale, so
        // "BuildingAnnouncementNotification" becomes "BUILDINGANNOUNCEMENTNOTIFICATION"; a null
        // type leaves the label empty.
        itemView.findViewById<TextView>(R.id.type).text = item.type?.toUpperCase()
        // Only the two listed strings get their own category, and a null or any other type falls
        // back to EVENT.
        when (item.type) {
            "BuildingAnnouncementNotification" -> NotificationType.ANNOUNCEMENT
            "MobileAccessReadyForActivationNotification" -> NotificationType.REWARD
            else -> NotificationType.EVENT
        }.let {
            itemView.findViewById<ImageView>(R.id.icon).setImageResource(it.iconResId)
        }
        // A null or blank readAt counts as unread, matching the badge and type color.
        itemView.findViewById<ImageView>(R.id.icon).drawable.setColorFilter(
            ContextCompat.getColor(itemView.context, if(item.readAt.isNullOrBlank()) R.color.default_text else R.color.default_secondary_text),
            PorterDuff.Mode.SRC_IN)
        fontsProvider.bodyFont.applyToViews(
            itemView.findViewById(R.id.type),
            itemView.findViewById(R.id.notification_title),
            itemView.findViewById(R.id.date)
        )
        colorsProvider.defaultTextColor.setColorToViews(
            itemView.findViewById(R.id.notification_title)
        )
    }

    /**
     * A recycled row keeps its old transition names unless they are reassigned, so this runs on
     * every bind before the content is set.
     */
    private fun setTransitionNames(item: NotificationsEntity) {
        itemView.findViewById<TextView>(R.id.notification_title).transitionName = itemView.context.getString(R.string.transition_notification_type, item.id)
        itemView.findViewById<TextView>(R.id.date).transitionName = itemView.context.getString(R.string.transition_notification_date, item.id)
        itemView.findViewById<TextView>(R.id.type).transitionName = itemView.context.getString(R.string.transition_notification_type, item.id)
    }
}
