/*
 * Holds the add-card row. It runs the shared payment row binding, then writes the fixed
 * add-new-card string into the info text, so the label shown does not come from the entry.
 */
package com.brilatix.modules.payment.adapter

import android.view.View
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.payment.PaymentCardEntity

/** The last row of the payments list: adds a new card. */
class AddPaymentViewHolder(
    itemView: View,
    fontsProvider: FontsProvider
) : BasePaymentsViewHolder(itemView, fontsProvider) {

    override fun bindView(item: PaymentCardEntity) {
        super.bindView(item)
        itemView.findViewById<TextView>(R.id.card_payment_method_info).setText(R.string.add_card_screen_add_new_card)
    }
}
