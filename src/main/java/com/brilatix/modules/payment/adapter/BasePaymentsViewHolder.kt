/*
 * Gives payment rows their shared setup: binding applies the regular body font to the method-info
 * text, and subclasses call it before adding their own content. Marking the default card is
 * separate from binding and goes through setDefaultCard.
 */
package com.brilatix.modules.payment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.payment.PaymentCardEntity

abstract class BasePaymentsViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider
) : BaseViewHolder<PaymentCardEntity>(itemView) {

    override fun bindView(item: PaymentCardEntity) {
        fontsProvider.bodyRegularFont.applyToViews(itemView.findViewById<TextView>(R.id.card_payment_method_info))
    }

    fun setDefaultCard(isDefault: Boolean) {
        // The ?. means a row layout with no checkmark view is left unchanged instead of throwing.
        itemView.findViewById<ImageView>(R.id.card_selected_payment_checkmark)?.setVisible(isDefault)
    }
}
