/*
 * Renders a banner with an icon, a title and an optional action button, styled by one of four
 * BannerType presets. Values come from XML attributes, read once in the constructor, or later from
 * setBannerConfig. Both paths store the values in the private fields and then call fillBanner,
 * which pushes every field onto the bound child views. The fields therefore hold the last applied
 * state, and setBannerConfig uses that state as the default for any argument left out.
 */
package com.brilatix.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.brilatix.core.R
import databinding.BannerViewBinding
import utils.visible

class BannerView: ConstraintLayout {

    private var bannerButton: String? = null
    private var bannerTitle: String? = null
    private var isButtonVisible: Boolean = false
    private var bannerType: BannerType = BannerType.DEFAULT
    private val binding: BannerViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // The layout is inflated with this view as its root, so the child lookups below search
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_banner, this)
        // Look up the required child views; a missing one is reported by its resource name
        binding = run {
            // id is reassigned before each lookup so that the exception names the first view that
            // is missing.
            var id = R.id.banner_button
            val buttonView = ViewBindings.findChildViewById<TextView>(this, id)
            if (buttonView != null) {
                id = R.id.banner_icon
                val iconView = ViewBindings.findChildViewById<ImageView>(this, id)
                if (iconView != null) {
                    id = R.id.bannner_title
                    val titleView = ViewBindings.findChildViewById<TextView>(this, id)
                    if (titleView != null) {
                        return@run BannerViewBinding(this, iconView, buttonView, titleView)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }

        // The same half padding goes on all four sides and overrides any padding set in XML.
        val padding = resources.getDimensionPixelSize(R.dimen.default_half_padding)
        setPadding(padding, padding, padding, padding)

        // Styling is applied only when attributes exist, so a view created from code keeps the
        // inflated layout's look until setBannerConfig is called.
        attrs?.let {
            handleAttrs(it)
            fillBanner()
        }
    }

    fun setBannerButtonClickListener(listener: OnClickListener?) =
        binding.bannerButton.setOnClickListener(listener)

    /**
     * Each argument defaults to the current field, so setBannerConfig(type = WARNING) changes only
     * the type, and a null stored title or button text becomes an empty string.
     */
    fun setBannerConfig(
        type: BannerType = this.bannerType,
        title: String = this.bannerTitle.orEmpty(),
        buttonText: String = this.bannerButton.orEmpty(),
        isButtonVisible: Boolean = this.isButtonVisible
    ) {
        this.bannerType = type
        this.bannerTitle = title
        this.bannerButton = buttonText
        this.isButtonVisible = isButtonVisible
        fillBanner()
    }

    private fun fillBanner() {
        background = ContextCompat.getDrawable(context, bannerType.background)

        binding.bannerTitle.text = bannerTitle
        binding.bannerIcon.setImageResource(bannerType.icon)

        with(binding.bannerButton) {
            text = bannerButton
            setTextColor(ContextCompat.getColor(context, bannerType.textColor))
            background = ContextCompat.getDrawable(context, bannerType.buttonBackground)

            // Button visibility follows the flag alone, so empty button text does not hide the
            // button.
            isButtonVisible.let {
                visible(it)
            }
        }
    }

    private fun handleAttrs(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BannerView)
        bannerTitle = a.getString(R.styleable.BannerView_bannerTitle)
        bannerButton = a.getString(R.styleable.BannerView_bannerButton)
        isButtonVisible = a.getBoolean(
            R.styleable.BannerView_bannerButtonVisible,
            false
        )
        // The XML integer is used as an index into values(), so it must follow declaration order:
        // 0 DEFAULT, 1 WARNING, 2 SUCCESS, 3 INFO, and any value outside 0..3 throws.
        bannerType = BannerType.values()[a.getInt(R.styleable.BannerView_bannerType, BannerType.DEFAULT.ordinal)]
        // Recycling releases the TypedArray, so it must come after all reads.
        a.recycle()
    }

    /**
     * Each preset bundles resource ids, which are resolved to drawables and colors only when
     * fillBanner runs.
     */
    enum class BannerType(
        @DrawableRes val background: Int,
        @DrawableRes val icon: Int,
        @ColorRes val textColor: Int,
        @DrawableRes val buttonBackground: Int
    ) {
        DEFAULT(
            background = R.drawable.bg_banner_default,
            icon = R.drawable.ic_banner_default,
            textColor = R.color.banner_default_text_color,
            buttonBackground = R.drawable.bg_banner_button_default
        ),

        WARNING(
            background = R.drawable.bg_banner_warning,
            icon = R.drawable.ic_banner_warning,
            textColor = R.color.banner_warning_text_color,
            buttonBackground = R.drawable.bg_banner_button_warning
        ),

        SUCCESS(
            background = R.drawable.bg_banner_success,
            icon = R.drawable.ic_banner_success,
            textColor = R.color.banner_success_text_color,
            buttonBackground = R.drawable.bg_banner_button_success
        ),

        INFO(
            background = R.drawable.bg_banner_info,
            icon = R.drawable.ic_banner_info,
            textColor = R.color.banner_info_text_color,
            buttonBackground = R.drawable.bg_banner_button_info
        ),
    }
}
