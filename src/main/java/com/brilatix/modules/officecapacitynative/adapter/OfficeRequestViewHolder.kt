/*
 * Renders one office request card from an OfficeRequestEntity. The entity's priority and
 * approval-status ids are matched against the injected OfficePriorityEntity lists, and the
 * matching entry's name is then matched against the objects of the sealed Priority and
 * ApprovalStatus types. Each setter shows or hides its view on every bind, so a recycled view
 * keeps nothing from an earlier item. Texts come from localizedStrings by the companion keys. The
 * approved description gets a clickable link that calls onTermsClick, and the pending description
 * gets the day before date filled in.
 */
package com.brilatix.modules.officecapacitynative.adapter

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setSpannableText
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.officecapacity.ApprovalStatus
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.entities.officecapacity.OfficeRequestEntity
import com.brilatix.entities.officecapacity.Priority
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class OfficeRequestViewHolder(
    itemView: View,
    private val onTermsClick: () -> Unit,
    private val priorities: List<OfficePriorityEntity>,
    private val approvalStatuses: List<OfficePriorityEntity>,
    private val localizedStrings: Map<String, String?>?,
    private val date: Date,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<OfficeRequestEntity>(itemView) {

    override fun bindView(item: OfficeRequestEntity) {
        setPriority(item)

        setReason(item)

        // An unmatched status hides the icon and clears title and description, so nothing from a
        // previous bind stays in this recycled view.
        getApprovalStatus(item)?.let { approvalStatus ->
            setIcon(approvalStatus)

            setTitle(approvalStatus)

            setDescription(approvalStatus)
        } ?: run {
            itemView.findViewById<ImageView>(R.id.icon).setVisible(false)
            itemView.findViewById<TextView>(R.id.title).text = null
            itemView.findViewById<TextView>(R.id.description).text = null
        }

        fontsProvider.bodyFont.applyToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById<TextView>(R.id.priority),
            itemView.findViewById<TextView>(R.id.reason),
            itemView.findViewById<TextView>(R.id.description)
        )
        colorsProvider.defaultTextColor.setColorToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById<TextView>(R.id.description)
        )
    }

    private fun setDescription(approvalStatus: ApprovalStatus) {
        itemView.findViewById<TextView>(R.id.description).text = when (approvalStatus) {
            ApprovalStatus.Denied -> localizedStrings?.get(KEY_DENIED_DESCRIPTION)
            // Both placeholders are replaced in the localized string. A missing key leaves the
            // whole description null, and replace returns a string without a placeholder
            // unchanged.
            ApprovalStatus.Pending -> localizedStrings?.get(KEY_PENDING_DESCRIPTION)
                ?.replace(DATE_PLACEHOLDER, getPendingRequestDescriptionDate())
                ?.replace(TIME_PLACEHOLDER, PENDING_REQUEST_DESCRIPTION_TIME)
            // The trailing space separates the sentence from the link appended below; a missing
            // string leaves only the space.
            ApprovalStatus.Approved -> "${localizedStrings?.get(KEY_APPROVED_DESCRIPTION).orEmpty()} "
        }

        // The link is appended after the sentence set above, so this must run after that
        // assignment. Because the text is assigned rather than appended at the start of this
        // method, repeated binds do not stack links.
        if (approvalStatus == ApprovalStatus.Approved) {
            val link = localizedStrings?.get(KEY_TERMS_CLICK).orEmpty()
            val spannableString = SpannableString(link)
            spannableString.setSpannableText(link, onTermsClick)

            itemView.findViewById<TextView>(R.id.description).apply {
                append(spannableString)
                // A TextView needs LinkMovementMethod to pass taps on to clickable spans.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Copies date into a Calendar and adds MINUS_DAY days, so the month and year roll back as
     * needed. For example, a date on the first of a month gives the last day of the previous
     * month, formatted as month-day-year with a two-digit month and day.
     */
    private fun getPendingRequestDescriptionDate(): String {
        val calendar = Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_MONTH, MINUS_DAY)
        }
        return SimpleDateFormat(PENDING_DATE_FORMAT, Locale.getDefault()).format(calendar.time)
    }

    /**
     * The reason view is hidden when null and shown again for later items with a reason.
     */
    private fun setReason(model: OfficeRequestEntity) {
        if (model.reason != null) {
            itemView.findViewById<TextView>(R.id.reason).setVisible(true)
            itemView.findViewById<TextView>(R.id.reason).text = itemView.context.getString(
                R.string.office_request_reason_format,
                model.reason
            )
        } else {
            itemView.findViewById<TextView>(R.id.reason).setVisible(false)
        }
    }

    /**
     * Like reason, priority is hidden when unknown and shown again when known.
     */
    private fun setPriority(model: OfficeRequestEntity) {
        // A null priority hides the view. Otherwise the view is shown again and filled from the
        // format string, combining the localized "Priority" label with the level's label; either
        // label may be null if its key is missing.
        getPriority(model)?.let { priority ->
            itemView.findViewById<TextView>(R.id.priority).setVisible(true)
            val priorityText = when (priority) {
                Priority.Low -> localizedStrings?.get(KEY_PRIORITY_LOW)
                Priority.Medium -> localizedStrings?.get(KEY_PRIORITY_MEDIUM)
                Priority.High -> localizedStrings?.get(KEY_PRIORITY_HIGH)
            }
            itemView.findViewById<TextView>(R.id.priority).text = itemView.context.getString(
                R.string.office_request_priority_format,
                localizedStrings?.get(KEY_PRIORITY),
                priorityText
            )
        } ?: run {
            itemView.findViewById<TextView>(R.id.priority).setVisible(false)
        }
    }

    private fun setTitle(approvalStatus: ApprovalStatus) {
        itemView.findViewById<TextView>(R.id.title).text = when (approvalStatus) {
            ApprovalStatus.Denied -> localizedStrings?.get(KEY_REQUEST_DENIED)
            ApprovalStatus.Pending -> localizedStrings?.get(KEY_REQUEST_PENDING)
            ApprovalStatus.Approved -> localizedStrings?.get(KEY_REQUEST_APPROVED)
        }
    }

    private fun setIcon(approvalStatus: ApprovalStatus) {
        itemView.findViewById<ImageView>(R.id.icon).setVisible(true)
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(
            when (approvalStatus) {
                ApprovalStatus.Denied -> R.drawable.ic_office_request_denied
                // Pending hides the icon and passes 0 to setImageResource, which clears any image
                // left from an earlier bind. This overrides the setVisible(true) call above.
                ApprovalStatus.Pending -> itemView.findViewById<ImageView>(R.id.icon).setVisible(false).let { 0 }
                ApprovalStatus.Approved -> R.drawable.ic_office_request_approved
            }
        )
    }

    private fun getApprovalStatus(model: OfficeRequestEntity): ApprovalStatus? {
        val entityName = approvalStatuses.find { it.id == model.approvalStatusId }?.name
        // Lists every object of the sealed type and matches it by statusName. Each subclass must
        // be an object, because a non-object subclass has a null objectInstance and the cast
        // throws. A status id not found in approvalStatuses gives a null name.
        return ApprovalStatus::class.sealedSubclasses.map { it.objectInstance as ApprovalStatus }
            .find { it.statusName == entityName }
    }

    /**
     * Same lookup as getApprovalStatus, but over priorities and matched by priorityName.
     */
    private fun getPriority(model: OfficeRequestEntity): Priority? {
        val priorityName = priorities.find { it.id == model.priorityId }?.name
        return Priority::class.sealedSubclasses.map { it.objectInstance as Priority }
            .find { it.priorityName == priorityName }
    }

    private companion object {
        /**
         * Keys into localizedStrings; a missing key yields null text rather than an error.
         */
        const val KEY_REQUEST_APPROVED = "Office_Requests_Request_approved"
        const val KEY_REQUEST_PENDING = "Office_Requests_Request_pending"
        const val KEY_REQUEST_DENIED = "Office_Requests_Request_denied"

        const val KEY_PRIORITY_LOW = "Office_Requests_Low"
        const val KEY_PRIORITY_MEDIUM = "Office_Requests_Medium"
        const val KEY_PRIORITY_HIGH = "Office_Requests_High"
        const val KEY_PRIORITY = "Office_Requests_Priority"

        const val KEY_DENIED_DESCRIPTION = "Office_Requests_request_cannot_be"
        const val KEY_PENDING_DESCRIPTION = "Office_Requests_will_notify"
        const val KEY_APPROVED_DESCRIPTION = "Office_Requests_looking_forward"
        const val KEY_TERMS_CLICK = "Office_Requests_here_link"

        const val DATE_PLACEHOLDER = "{date}"
        const val TIME_PLACEHOLDER = "{time}"
        /**
         * A fixed time text that replaces {time} in the pending description; unlike the date, it
         * is not derived from date.
         */
        const val PENDING_REQUEST_DESCRIPTION_TIME = "5:00 PM EST"
        const val MINUS_DAY = -1
        const val PENDING_DATE_FORMAT = "MM-dd-yyyy"
    }
}
