/*
 * Shows Proxy credentials as cards, diffing by id. Each row uses either the Vornado layout call
 * with the fixed "Proxy" label and the credential name, or the standard card in READY state. Rows
 * take no clicks.
 */
package com.brilatix.mobileaccess.modules.proxy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.mobileaccess.R
import com.brilatix.mobileaccess.entities.mobileaccess.ProxyCardEntity
import com.brilatix.mobileaccess.modules.card.CardState
import com.brilatix.mobileaccess.views.AccessCardView

/** The user's Proxy credentials as cards; Vornado's take its navy card. */
class ProxyCardAdapter(
    private val isVornadoCard: Boolean
) : ListAdapter<ProxyCardEntity, ProxyCardAdapter.ProxyCardViewHolder>(DIFF) {

    /**
     * The root of item_access_card must be an AccessCardView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProxyCardViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_access_card, parent, false) as AccessCardView
    )

    override fun onBindViewHolder(holder: ProxyCardViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ProxyCardViewHolder(private val cardView: AccessCardView) : RecyclerView.ViewHolder(cardView) {

        fun bind(card: ProxyCardEntity) {
            // The Vornado branch sets only the label and name, leaving the card state unset.
            if (isVornadoCard) {
                cardView.setGecinaCardInfo(POWERED_BY, card.name)
            } else {
                // Proxy credentials carry no state here, so every standard card shows READY.
                cardView.setState(CardState.READY)
                cardView.updateTitle(card.name)
                cardView.updatePoweredBy(POWERED_BY)
            }
        }
    }

    private companion object {
        const val POWERED_BY = "Proxy"
        val DIFF = object : DiffUtil.ItemCallback<ProxyCardEntity>() {
            // Same id means same row; content equality compares id and name.
            override fun areItemsTheSame(oldItem: ProxyCardEntity, newItem: ProxyCardEntity) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ProxyCardEntity, newItem: ProxyCardEntity) = oldItem == newItem
        }
    }
}
