/*
 * Builds the notification rows and wires each row's tap to the caller's callback, passing the
 * tapped item along with its type and date views keyed by their transition names for a
 * shared-element transition.
 */
package com.brilatix.modules.notifications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.notification.NotificationsEntity

/** The notification rows; a click hands the item and its row's shared views (by transition name) on. */
class NotificationsAdapter(
    private val onItemClick: (NotificationsEntity, Map<View, String>) -> Unit,
    private val primaryColor: Int,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseAdapter<NotificationsEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NotificationsEntity> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        // The listener is set once per holder, not on each bind, so it reads the holder's current
        // position at click time.
        return NotificationViewHolder(itemView, primaryColor, fontsProvider, colorsProvider).also { holder ->
            itemView.setOnClickListener {
                val position = holder.adapterPosition
                // A row that is being removed or is not yet laid out reports NO_POSITION; the tap
                // is then ignored instead of reading a wrong item.
                if (position != RecyclerView.NO_POSITION) {
                    val shared = listOf<View>(itemView.findViewById(R.id.type), itemView.findViewById(R.id.date))
                        .associateWith { it.transitionName }
                    onItemClick(getItem(position), shared)
                }
            }
        }
    }
}
