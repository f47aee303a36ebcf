/*
 * Binds a saved card row. After the base font styling, it sets the swipe drag edge to the right,
 * picks the brand icon, shows the last four digits through a format string, and styles the delete
 * label with the body font.
 */
package com.brilatix.modules.payment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.brilatix.R
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.entities.payment.PaymentCardEntity

class CardPaymentViewHolder constructor(
    itemView: View,
    private val fontsProvider: FontsProvider
) : BasePaymentsViewHolder(itemView, fontsProvider) {

    override fun bindView(item: PaymentCardEntity) {
        super.bindView(item)

        with(itemView) {
            findViewById<SwipeRevealLayout>(R.id.swipe_layout).dragEdge = SwipeRevealLayout.DRAG_EDGE_RIGHT
            // The comparison is exact and case-sensitive, so any other brand value, including
            // other spellings, shows the Visa icon.
            if (item.cardBrand.equals("Mastercard")) {
                findViewById<ImageView>(R.id.card_payment_icon).setImageResource(R.drawable.ic_card_mastercard)
            } else {
                findViewById<ImageView>(R.id.card_payment_icon).setImageResource(R.drawable.ic_card_visa)
            }
            findViewById<TextView>(R.id.card_payment_method_info).text =
                context.getString(R.string.payments_card_last_four, item.cardLastFour)
            fontsProvider.bodyFont.applyToViews(findViewById<TextView>(R.id.delete))
        }
    }
}
