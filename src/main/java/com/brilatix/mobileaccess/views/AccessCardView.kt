/*
 * Draws an access card with a background, a logo, a "powered by" label and a title inside a
 * ConstraintLayout. The constructor inflates the card layout, binds its child views by hand and
 * throws if any is missing, and every later setter writes through that binding. setState picks a
 * local background drawable for each CardState. setCardBackground with a URL loads a remote image
 * instead, and falls back to the default drawable when the URL is empty.
 */
package com.brilatix.mobileaccess.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brilatix.core.R as CoreR
import com.brilatix.mobileaccess.R
import databinding.AccessCardBinding
import com.brilatix.mobileaccess.modules.card.CardState
import utils.FontApplier
import utils.ViewVisibilityUtils

class AccessCardView : ConstraintLayout {

    private lateinit var binding: AccessCardBinding
    private var cardState: CardState

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToRoot false returns the layout root itself. It is then added by
        // hand and later cast to ConstraintLayout for the binding, so the root must be a
        // ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_access_card, this, false)
        addView(view)
        // Tracks the view id being looked up, for the error message if it is missing
        var missingId = R.id.card_background
        var viewBinding: AccessCardBinding? = null
        // Views are looked up one after another, and missingId moves forward before each lookup.
        // On a failure it therefore still names the absent view: if the logo is missing, it ends
        // as R.id.logo.
        val cardBackground = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (cardBackground != null) {
            missingId = R.id.hole
            // The hole view must exist, but it is only checked and is not kept in the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                missingId = R.id.logo
                val logo = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (logo != null) {
                    missingId = R.id.powered_by
                    val poweredBy = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (poweredBy != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (title != null) {
                            viewBinding = AccessCardBinding(view as ConstraintLayout, cardBackground, logo, poweredBy, title)
                        }
                    }
                }
            }
        }
        // A null binding means one lookup failed, and the exception names that view's resource.
        binding = viewBinding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // No background is applied here, so the layout's own background shows until setState or
        // setCardBackground runs.
        cardState = CardState.READY
    }

    fun setState(state: CardState) {
        this.cardState = state
        // READY and DONE share the default background, while GENERATING and ACTIVE each get their
        // own.
        when (state) {
            CardState.READY, CardState.DONE -> setCardBackground(R.drawable.bg_card_default)
            CardState.GENERATING -> setCardBackground(R.drawable.bg_card_generate)
            CardState.ACTIVE -> setCardBackground(R.drawable.bg_card_active)
        }
    }


    /**
     * A null text leaves the label empty.
     */
    fun updatePoweredBy(poweredByText: String?) {
        binding.poweredBy.text = poweredByText
    }

    fun updateTitle(titleText: String) {
        binding.title.text = titleText
    }

    private fun setCardBackground(@DrawableRes bgId: Int) {
        // If the drawable cannot be resolved, the current background is kept.
        AppCompatResources.getDrawable(context, bgId)?.let {
            binding.cardBackground.background = it
        }
    }

    fun setCardBackground(backgroundUrl: String) {
        // A non-empty URL goes to the image loader with the corner radius converted to whole
        // pixels, so a 12.6px dimension becomes 12. An empty URL falls back to the default local
        // drawable.
        if (backgroundUrl != "") {
            ViewVisibilityUtils.loadImage(
                binding.cardBackground,
                backgroundUrl,
                context.getResources().getDimension(CoreR.dimen.image_corners_radius).toInt()
            )
        } else {
            setCardBackground(R.drawable.bg_card_default)
        }
    }

    fun setLogo(logoUrl: String) {
        ViewVisibilityUtils.loadImage(binding.logo, logoUrl)
    }

    fun setLocalisedTitle(localisedTitle: String?) {
        binding.title?.text = localisedTitle
    }

    /**
     * Sets a fixed navy blue background, both texts and a visible logo in one call, without
     * changing cardState.
     */
    fun setGecinaCardInfo(poweredByText: String, titleText: String) {
        setCardBackground(R.drawable.bg_card_navy_blue)
        binding.poweredBy.text = poweredByText
        binding.title.text = titleText
        binding.logo.visibility = View.VISIBLE
    }

    fun setFont(typeface: Typeface?) {
        // The title and the "powered by" label both receive the same typeface.
        FontApplier.apply(typeface, binding.title, binding.poweredBy)
    }
}
