/*
 * Binds one scheduled stop time: the timestamp string is parsed, shown as a time of day, and
 * coloured as past or upcoming.
 */
package com.brilatix.modules.shuttle.stop.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.formatUITimeWithoutTZOffset
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.entities.shuttle.CustomScheduleEntity
import java.util.Date

internal class StopTimeViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider
) : BaseViewHolder<CustomScheduleEntity>(
    itemView
) {
    override fun bindView(item: CustomScheduleEntity) {
        // When parsing yields null the let block is skipped, so the time text and colour keep
        // whatever this recycled view last showed.
        item.time.parseDate("yyyy-MM-dd'T'HH:mm:ssZZ")?.let { time ->
            itemView.findViewById<TextView>(R.id.time).setTextColor(
                ContextCompat.getColor(itemView.context, if (time.before(
                        Date()
                    )) R.color.default_subtitle_text_color else R.color.default_text)
            )
            itemView.findViewById<TextView>(R.id.time).text = time.formatUITimeWithoutTZOffset()
        }
        val bodyFont = fontsProvider.getBodyFont()
        val viewsWithBodyFont = arrayOf<TextView>(
            itemView.findViewById(R.id.time)
        )
        bodyFont.applyToViews(*viewsWithBodyFont)
    }
}
