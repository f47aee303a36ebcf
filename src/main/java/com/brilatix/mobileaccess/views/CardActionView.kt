/*
 * Shows the action graphic under an access card: a circle overlay, a phone image and a done mark.
 * The init block inflates the layout, binds the views and throws if any is missing. setCardState
 * turns a CardState into three changes: the done mark's visibility, the phone's vertical position,
 * and the foreground circle drawable. The phone moves by changing its constraint bias, and the
 * move is animated when the parent has a LayoutTransition.
 */
package com.brilatix.mobileaccess.views

import android.animation.LayoutTransition
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import android.content.Context
import com.brilatix.mobileaccess.R
import databinding.CardActionBinding
import com.brilatix.mobileaccess.modules.card.CardState
import utils.ViewVisibilityUtils

class CardActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CardActionBinding

    /**
     * Each view is looked up in turn, and missingId moves forward before each lookup so that a
     * failure reports the first absent view.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_card_action, this, false)
        addView(view)
        // Tracks the view id being looked up, for the error message if it is missing
        var missingId = R.id.circle
        var viewBinding: CardActionBinding? = null
        // The circle view must exist, but it is only checked and is not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            missingId = R.id.circle_foreground
            val circleForeground = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (circleForeground != null) {
                missingId = R.id.done_mark
                val doneMark = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (doneMark != null) {
                    missingId = R.id.phone
                    val phone = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (phone != null) {
                        viewBinding = CardActionBinding(view as ConstraintLayout, circleForeground, doneMark, phone)
                    }
                }
            }
        }
        // A null binding means a lookup failed, and the message names that view's resource.
        binding = viewBinding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun setCardState(state: CardState) {
        // ACTIVE centers the phone. READY hides the done mark and moves the phone back to its
        // resting bias. DONE only shows the mark, so the phone stays where the previous state left
        // it.
        when (state) {
            CardState.ACTIVE -> {
                changePhonePosition(true)
            }
            CardState.READY -> {
                ViewVisibilityUtils.setVisible(binding.doneMark, false)
                changePhonePosition(false)
            }
            CardState.DONE -> {
                ViewVisibilityUtils.setVisible(binding.doneMark, true)
            }
            else -> {}
        }
        // Runs for every state, so the circle image always matches the latest state.
        changeCircleImage(state)
    }

    private fun changePhonePosition(isActive: Boolean) {
        ((parent as? ViewGroup)?.getLayoutTransition())?.enableTransitionType(LayoutTransition.CHANGING)
        val layoutParams = (binding.phone.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The resting bias is an integer resource turned into a float, so a value of 1 gives
            // 1.0f (the bottom), while ACTIVE uses 0.5f.
            verticalBias = if (isActive) CENTER_BIAS else resources.getInteger(R.integer.card_action_view_phone_vertical_bias).toFloat()
        }
        // Assigning the layout params back is what makes the view lay itself out again with the
        // new bias.
        binding.phone.layoutParams = layoutParams
    }

    private fun changeCircleImage(cardState: CardState) {
        // READY and any other state map to null, which clears the foreground image.
        val drawableId: Int? = when (cardState) {
            CardState.ACTIVE -> R.drawable.ic_card_action_circle_activated_layer
            CardState.DONE -> R.drawable.ic_card_action_circle_done_layer
            else -> null
        }

        binding.circleForeground.setImageDrawable(drawableId?.let {
            AppCompatResources.getDrawable(context, it)
        }
        )
    }

    companion object {
        private const val CENTER_BIAS = 0.5f
    }

}
