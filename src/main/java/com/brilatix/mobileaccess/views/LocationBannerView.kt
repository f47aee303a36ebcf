/*
 * Shows a clickable banner with a title and subtitle whose colour and click action come from the
 * caller. The constructor inflates the layout straight into this view, checks the required views
 * and builds the binding with this view as its root. It then sets clickability and padding and
 * calls applyAccessibility. After that, setup, setTitleText, setSubTitleText and setFont can be
 * called in any order.
 */
package com.brilatix.mobileaccess.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brilatix.mobileaccess.R
import hd.LocationBannerViewBinding
import extensions.applyAccessibility
import utils.FontApplier

class LocationBannerView : ConstraintLayout {

    private val binding: LocationBannerViewBinding

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this view as parent attaches the layout's children directly, so the
        // lookups below search this view and the binding's root is this view.
        LayoutInflater.from(context).inflate(R.layout.view_location_banner, this)
        // Every required view must be present; a missing one fails with its resource name
        ViewBindings.findChildViewById<ImageView>(this, R.id.banner_image)
            ?: throw missingViewException(this, R.id.banner_image)
        val bannerSubtitle = ViewBindings.findChildViewById<TextView>(this, R.id.banner_subtitle)
            ?: throw missingViewException(this, R.id.banner_subtitle)
        val bannerTitle = ViewBindings.findChildViewById<TextView>(this, R.id.banner_title)
            ?: throw missingViewException(this, R.id.banner_title)
        binding = LocationBannerViewBinding(this, bannerSubtitle, bannerTitle)
        initViewProperties()
        initAccessibilityProperties()
    }

    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    private fun initViewProperties() {
        // The banner is made clickable before any listener is attached through setup.
        isClickable = true
        // Start and end get default_padding, while top and bottom get default_half_padding.
        // setPaddingRelative follows layout direction, so in right-to-left layouts the start
        // padding is on the right edge.
        val paddingTopBottom = resources.getDimensionPixelSize(R.dimen.default_half_padding)
        setPaddingRelative(
            resources.getDimensionPixelSize(R.dimen.default_padding),
            paddingTopBottom,
            resources.getDimensionPixelSize(R.dimen.default_padding),
            resources.getDimensionPixelSize(R.dimen.default_half_padding)
        )
    }

    private fun initAccessibilityProperties() {
        this applyAccessibility Button::class
    }

    fun setFont(typeface: Typeface?) {
        FontApplier.apply(typeface, binding.bannerTitle, binding.bannerSubtitle)
    }

    fun setup(backgroundTint: Int, onClickListener: OnClickListener) {
        // backgroundTint is a colour int applied as a plain colour background, which replaces any
        // previous background.
        setBackgroundColor(backgroundTint)
        setOnClickListener(onClickListener)
    }

    fun setSubTitleText(text: String?) {
        binding.bannerSubtitle.text = text
    }

    fun setTitleText(text: String?) {
        binding.bannerTitle.text = text
    }
}
