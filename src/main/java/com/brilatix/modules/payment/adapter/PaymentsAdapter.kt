/*
 * Shows the cards and the add row, and reports clicks through three callbacks. The row type comes
 * from the entry's id alone, and the default mark from a separately stored id; both are applied at
 * bind time. Changing the default redraws every row, while a delete resubmits a filtered list.
 */
package com.brilatix.modules.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.payment.PaymentCardEntity

/**
 * The user's cards, the default one checked, then the "add card" row (the entry with id [ADD_CARD_ID]).
 * A card row selects that card as default; its swiped-out delete button deletes it.
 */
class PaymentsAdapter(
    private val fontsProvider: FontsProvider,
    private val onCardSelected: (Long) -> Unit,
    private val onCardDeleted: (Long) -> Unit,
    private val onAddCard: () -> Unit
) : BaseAdapter<PaymentCardEntity>() {

    private var defaultPaymentId: Long? = null

    fun setDefaultPayment(id: Long) {
        defaultPaymentId = id
        // The default mark is not part of the items, so the differ cannot see it change; a full
        // refresh redraws every row.
        notifyDataSetChanged()
    }

    fun deleteById(id: Long) {
        // An id that matches nothing leaves the list as it is.
        submitList(currentList.filterNot { it.id == id })
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).id == ADD_CARD_ID) TYPE_ADD_CARD else TYPE_CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PaymentCardEntity> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ADD_CARD) {
            AddPaymentViewHolder(inflater.inflate(R.layout.item_add_payment, parent, false), fontsProvider)
        } else {
            CardPaymentViewHolder(inflater.inflate(R.layout.item_card_payment, parent, false), fontsProvider)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<PaymentCardEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        // An entry without an id keeps the base binding but gets no click listener.
        val id = getItem(position).id ?: return
        if (holder is CardPaymentViewHolder) {
            holder.setDefaultCard(id == defaultPaymentId)
            holder.itemView.findViewById<View>(R.id.card_payment_content).setOnClickListener { onCardSelected(id) }
            holder.itemView.findViewById<View>(R.id.delete).setOnClickListener { onCardDeleted(id) }
        } else {
            holder.itemView.setOnClickListener { onAddCard() }
        }
    }

    companion object {
        /**
         * Long.MIN_VALUE marks the add row, so a real card with that id would be shown as the add
         * row.
         */
        const val ADD_CARD_ID = Long.MIN_VALUE
        private const val TYPE_CARD = 0
        private const val TYPE_ADD_CARD = 1
    }
}
