/*
 * Binds one shuttle stop into a list row: its name, an optional description, and either the
 * upcoming departure times or a "not active" label. bindView fills the texts, hands the schedule
 * to fillTimeBlock, then applies the body font and the default text color. isFirstStop and
 * isLastStop toggle the connector lines above and below the row; bindView never touches those
 * lines, so they are set separately.
 */
package com.brilatix.modules.shuttle.inboundoutbound.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.formatUITimeWithoutTZOffset
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.shuttle.StopEntity
import java.util.Date
import java.util.concurrent.TimeUnit

class StopsViewHolder(itemView: View,
                      private val localizedStrings: Map<String, String>?,
                      private val fontsProvider: FontsProvider,
                      private val colorsProvider: ColorsProvider) : BaseViewHolder<StopEntity>(itemView) {

    companion object {

        /**
         * Index of the departure after the next one in the filtered list; it is read only when the
         * list has more than one entry.
         */
        private const val NEXT_TIME_POSITION = 1
        /**
         * Used as the time difference when the next date is null; 0 minutes falls outside 1..10,
         * so the minutes label stays hidden.
         */
        private const val ARRIVE_TIME_DEFAULT_VALUE = 0L
    }

    fun isFirstStop(isFirst : Boolean): View =
        itemView.findViewById<View>(R.id.top_line).setVisible(!isFirst)

    fun isLastStop(isLast : Boolean): View =
        itemView.findViewById<View>(R.id.bottom_line).setVisible(!isLast)

    override fun bindView(item: StopEntity) {
        itemView.apply {
            findViewById<TextView>(R.id.title).apply {
                text = item.name
            }

            // The description is hidden when it is null or blank.
            findViewById<TextView>(R.id.description).apply {
                text = item.description
            }.setVisible(item.description?.isNotBlank() == true)
        }
        fillTimeBlock(item)
        // The label text is set even when it ends up hidden; it is null when the strings map or
        // the key is missing.
        itemView.findViewById<TextView>(R.id.not_active_today).text = localizedStrings?.get("shuttle_screen_not_active")

        val font = fontsProvider.bodyFont
        font.applyToViews(
            itemView.findViewById(R.id.title),
            itemView.findViewById(R.id.description),
            itemView.findViewById(R.id.not_active_today),
            itemView.findViewById(R.id.time),
            itemView.findViewById(R.id.arrive_minutes),
            itemView.findViewById(R.id.next_time))

        val color = colorsProvider.defaultTextColor
        color.setColorToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById(R.id.description),
            itemView.findViewById(R.id.not_active_today),
            itemView.findViewById(R.id.time),
            itemView.findViewById(R.id.next_time))
    }

    // Shows the upcoming departure times of the stop, or the "not active" label when none are left
    private fun fillTimeBlock(item: StopEntity) {
        // A single snapshot of now is used both for filtering and for the countdown, so the two
        // agree.
        val currentDate = Date()
        // Entries that parse to null and times not strictly after now are dropped. The list is not
        // sorted here, so first() is the next departure only if customSchedule is already in time
        // order.
        val activeTimes = item.customSchedule?.map {
            it.time.parseDate("yyyy-MM-dd'T'HH:mm:ssZZ")
        }?.filter { date ->
            date != null && date.after(currentDate)
        }

        // A null schedule, an empty one, or one with only past times all lead to the "not active"
        // state.
        if (activeTimes.isNullOrEmpty()) {
            val text = itemView.findViewById<TextView>(R.id.not_active_today)
            text.setVisible(true)
            itemView.findViewById<Group>(R.id.time_block).setVisible(false)
        } else {
            itemView.findViewById<TextView>(R.id.not_active_today).setVisible(false)
            itemView.findViewById<Group>(R.id.time_block).setVisible(true)
            val next = activeTimes.first()
            val nextTime = itemView.findViewById<TextView>(R.id.time)
            nextTime.text = next?.formatUITimeWithoutTZOffset()
            val difference = next?.time?.minus(currentDate.time) ?: ARRIVE_TIME_DEFAULT_VALUE
            // toMinutes truncates, so 9 min 59 s gives 9 and 30 s gives 0. The countdown therefore
            // shows from 1 to 10 full minutes and is hidden below one minute.
            val differentMinutes = TimeUnit.MILLISECONDS.toMinutes(difference)
            if (differentMinutes in 1..10) {
                itemView.findViewById<TextView>(R.id.arrive_minutes).apply {
                    setVisible(true)
                    text = (itemView.context.getString(R.string.mins_format, differentMinutes, localizedStrings?.get("shuttle_screen_min")))
                }
            } else {
                itemView.findViewById<TextView>(R.id.arrive_minutes).setVisible(false)
            }

            if (activeTimes.size > 1) {
                itemView.findViewById<TextView>(R.id.next_time).apply {
                    setVisible(true)
                    text = itemView.context.getString(R.string.next_at_format, localizedStrings?.get(
                        "shuttle_screen_next_at"), activeTimes[NEXT_TIME_POSITION]?.formatUITimeWithoutTZOffset())
                }
            } else {
                itemView.findViewById<TextView>(R.id.next_time).setVisible(false)
            }
        }
    }
}
