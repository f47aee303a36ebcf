/*
 * Lists access cards, diffing rows by id. Tapping a card that is READY or DONE first marks it
 * ACTIVE through updateCardState, which submits a new list, and then hands its id and number to
 * onCardClick. Taps on GENERATING or ACTIVE cards do nothing. Any other state change comes in from
 * outside through updateCardState.
 */
package com.brilatix.mobileaccess.modules.card.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.core.services.FontsProvider
import com.brilatix.mobileaccess.R
import com.brilatix.mobileaccess.entities.mobileaccess.CardEntity
import com.brilatix.mobileaccess.modules.card.CardState
import com.brilatix.mobileaccess.views.AccessCardView

/**
 * The user's access cards; tapping a ready card marks it ACTIVE and asks [onCardClick] to open
 * the door with it. [provider] is the vendor shown on each card.
 */
class CardListAdapter(
    private val provider: String,
    private val fontsProvider: FontsProvider,
    private val onCardClick: (cardId: String, cardNumber: String) -> Unit
) : ListAdapter<CardEntity, CardListAdapter.CardViewHolder>(DIFF) {

    /**
     * The root of item_access_card must be an AccessCardView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_access_card, parent, false) as AccessCardView
    )

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(getItem(position))

    /** Shows [state] on the card with id [cardId]. */
    fun updateCardState(cardId: String, state: CardState) {
        // Builds a new list with a copied item, so the diff sees changed content and rebinds just
        // that row. An unknown id leaves the content unchanged, and a duplicated id changes every
        // matching row.
        submitList(currentList.map { if (it.id == cardId) it.copy(state = state) else it })
    }

    inner class CardViewHolder(private val cardView: AccessCardView) : RecyclerView.ViewHolder(cardView) {

        fun bind(card: CardEntity) {
            cardView.setState(card.state)
            cardView.setFont(fontsProvider.bodyFont)
            cardView.updateTitle(card.cardNumber)
            cardView.updatePoweredBy(provider)
            // The listener captures the card from this bind. Rebinding after a state change
            // replaces it, so a tap checks the state currently shown.
            cardView.setOnClickListener {
                // Ignoring taps while GENERATING or ACTIVE keeps one row from starting a second
                // open while one is under way.
                if (card.state == CardState.READY || card.state == CardState.DONE) {
                    updateCardState(card.id, CardState.ACTIVE)
                    onCardClick(card.id, card.cardNumber)
                }
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CardEntity>() {
            // Content equality covers id, number and state, so a state change alone rebinds the
            // row.
            override fun areItemsTheSame(oldItem: CardEntity, newItem: CardEntity) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CardEntity, newItem: CardEntity) = oldItem == newItem
        }
    }
}
