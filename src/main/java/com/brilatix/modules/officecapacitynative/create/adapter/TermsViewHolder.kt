/*
 * Binds an agreement entry into a row with a description, a localized title and a tinted checkbox.
 * When the entry has a url, the placeholder in the description is replaced by urlText, and that
 * text becomes a clickable span that passes the url to onUrlClick. Without a url, the raw
 * description is shown with no link. The checked state is left to selectPriority.
 */
package com.brilatix.modules.officecapacitynative.create.adapter

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorInt
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setSpannableText
import com.brilatix.entities.officecapacity.OfficeAgreementEntity

class TermsViewHolder(
    itemView: View,
    private val localizedStrings: Map<String, String>?,
    private val onUrlClick: (String) -> Unit,
    @ColorInt private val primaryColor: Int,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<OfficeAgreementEntity>(itemView) {

    override fun bindView(item: OfficeAgreementEntity) {
        // The let block sets the view itself and also returns the span for this outer assignment.
        // When url is null, the plain description, which may be null, is used instead.
        itemView.findViewById<TextView>(R.id.description).text = item.url?.let {
            // The placeholder is replaced only when one is given; a null description yields empty
            // text in the span.
            val placeholder = item.urlPlaceholder.orEmpty()
            // For example, "Read {x} now" with placeholder "{x}" and urlText "terms" becomes "Read
            // terms now".
            val description = item.description.orEmpty()
                .let { text -> if (placeholder.isEmpty()) text else text.replace(placeholder, item.urlText ?: "") }

            val spanableDescription = SpannableString(description)
            // With no urlText, no span is added, so nothing in the text is clickable.
            item.urlText?.let { urlText ->
                spanableDescription.setSpannableText(urlText) {
                    this@TermsViewHolder.onUrlClick.invoke(item.url ?: "")
                }
            }

            itemView.findViewById<TextView>(R.id.description).apply {
                text = spanableDescription
                // Clickable spans receive taps only with a link movement method set on the
                // TextView.
                movementMethod = LinkMovementMethod.getInstance()
            }
            spanableDescription
        } ?: item.description
        // A null map or a missing key sets a null text, which shows an empty title.
        itemView.findViewById<TextView>(R.id.title).text = localizedStrings?.get("Office_Requests_I_agree")
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                itemView.context.getColor(R.color.bottom_nav_menu_inactive),
                primaryColor
            )
        )
        itemView.findViewById<CheckBox>(R.id.checkbox).buttonTintList = colorStateList

        fontsProvider.getBodyFont().applyToViews(itemView.findViewById(R.id.title), itemView.findViewById(R.id.description))
        // Only the title is recolored, so the description and its link keep their layout colors.
        colorsProvider.getDefaultTextColor().setColorToViews(itemView.findViewById(R.id.title))
    }

    /**
     * Despite its name, this sets the agreement checkbox, which bindView leaves untouched.
     */
    fun selectPriority(isSelected: Boolean) {
        itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = isSelected
    }
}
