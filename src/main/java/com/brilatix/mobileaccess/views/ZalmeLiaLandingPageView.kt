/*
 * Shows a landing screen with two description texts, a text view used as a button, and a circles
 * image made of four drawable layers, all tinted from one caller-given colour. The constructor
 * inflates the layout into this view and checks the required views. setColors paints the button,
 * recolours the circle layers with different alpha and then shows the circles image.
 * setLocalization fills in the three texts, and the click listener is attached to the
 * add-digital-key text view.
 */
package com.brilatix.mobileaccess.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBindings
import com.brilatix.mobileaccess.R
import hd.ZalmeLiaLandingPageViewBinding

class ZalmeLiaLandingPageView : ConstraintLayout {

    private val binding: ZalmeLiaLandingPageViewBinding

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with this view as parent, so the children attach directly and the binding's
        // root is this view.
        LayoutInflater.from(context).inflate(R.layout.view_swift_connect_landing_page, this)
        // Every required view must be present; a missing one fails with its resource name
        val addDigitalKey = ViewBindings.findChildViewById<TextView>(this, R.id.add_digital_key)
            ?: throw missingViewException(this, R.id.add_digital_key)
        val circles = ViewBindings.findChildViewById<ImageView>(this, R.id.circles)
            ?: throw missingViewException(this, R.id.circles)
        // sc_key is only checked for presence and not kept in the binding.
        ViewBindings.findChildViewById<ImageView>(this, R.id.sc_key)
            ?: throw missingViewException(this, R.id.sc_key)
        val scScreenDescription = ViewBindings.findChildViewById<TextView>(this, R.id.sc_screen_description)
            ?: throw missingViewException(this, R.id.sc_screen_description)
        val scScreenExpandedDescription =
            ViewBindings.findChildViewById<TextView>(this, R.id.sc_screen_expanded_description)
                ?: throw missingViewException(this, R.id.sc_screen_expanded_description)
        binding = ZalmeLiaLandingPageViewBinding(
            this,
            addDigitalKey,
            circles,
            scScreenDescription,
            scScreenExpandedDescription
        )
    }

    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    fun setActivateDigitalKeyClickListener(onClickListener: OnClickListener) {
        binding.addDigitalKey.setOnClickListener(onClickListener)
    }

    fun setColors(color: Int) {
        // The same colour goes on the button background and, with differing alpha, on the circle
        // layers.
        binding.addDigitalKey.setBackgroundColor(color)
        // The casts require sc_circles to be a LayerDrawable whose layers circle_1 to circle_4 are
        // GradientDrawables; each layer is looked up by ID and given its own colour.
        val drawable =
            ContextCompat.getDrawable(context, R.drawable.sc_circles) as LayerDrawable?
        (drawable?.findDrawableByLayerId(R.id.circle_1) as GradientDrawable).setColor(
            ColorUtils.setAlphaComponent(
                color,
                CIRCLE_1_OPACITY
            )
        )
        (drawable?.findDrawableByLayerId(R.id.circle_2) as GradientDrawable).setColor(
            ColorUtils.setAlphaComponent(
                color,
                CIRCLE_2_OPACITY
            )
        )
        (drawable?.findDrawableByLayerId(R.id.circle_3) as GradientDrawable).setColor(
            ColorUtils.setAlphaComponent(
                color,
                CIRCLE_3_OPACITY
            )
        )
        (drawable?.findDrawableByLayerId(R.id.circle_4) as GradientDrawable).setColor(
            color
        )
        // The image is set only after the layers are recoloured. It loads the image from the
        // resource ID rather than reusing the local drawable object.
        binding.circles.setImageResource(R.drawable.sc_circles)
    }

    fun setLocalization(
        description: String,
        expandedDescription: String,
        buttonText: String
    ) {
        binding.scScreenDescription.text = description
        binding.scScreenExpandedDescription.text = expandedDescription
        binding.addDigitalKey.text = buttonText
    }

    companion object {
        /**
         * These are alpha values out of 255 for the first three circle layers, rising from the
         * first to the third. The fourth layer has no constant and keeps the alpha of the colour
         * passed in.
         */
        private const val CIRCLE_1_OPACITY = 51
        private const val CIRCLE_2_OPACITY = 82
        private const val CIRCLE_3_OPACITY = 148
    }
}
