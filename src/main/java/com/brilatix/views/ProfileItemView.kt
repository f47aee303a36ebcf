/*
 * A horizontal linear layout that shows an optional icon and one TextView holding a title and a
 * description, each styled separately. Construction inflates the layout and checks for its
 * required children. From XML attributes it sets up the icon and title once, then renders the
 * text. The title, description, title color and the two fonts each have a setter that stores the
 * value and rebuilds the whole styled string. There is no description color setter and no tint
 * method, so the description always uses the default color.
 */
package com.brilatix.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import attributes.getNotEmpty
import com.brilatix.R
import databinding.ProfileItemViewBinding
import utils.ViewVisibilityUtils
import extensions.applyAccessibility
import extensions.ifElse

class ProfileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Built before the init block, so inflation and the checks for required views come first. A
     * missing view throws during construction.
     */
    private val binding: ProfileItemViewBinding = bindViews(context)
    private var titleText: String? = null
    private var descriptionText: String? = null
    private var titleColor: Int = ContextCompat.getColor(
        context,
        R.color.new_profile_default_title_color
    )
    private var descriptionColor: Int = ContextCompat.getColor(
        context,
        R.color.new_profile_default_subtitle_color
    )
    private var titleFont: Typeface? = null
    private var descriptionFont: Typeface? = null
    /**
     * Starts false for views made in code. handleAttrs uses true when the XML omits the attribute.
     */
    private var isSingleLine: Boolean? = false
    private var iconDrawable: Drawable? = null

    /**
     * Accessibility is applied in every case. Attribute reading and layout setup happen only for
     * XML-inflated views, so views made in code stay blank until setTitle or setDescription is
     * called.
     */
    init {
        initAccessibilityProperties()
        attrs?.let {
            handleAttrs(it)
            fillView()
        }
    }

    /**
     * Stores the color and regenerates all spans. The other setters follow the same
     * store-then-rebuild pattern.
     */
    fun setTitleColor(titleColor: Int) {
        this.titleColor = titleColor
        buildAndSetText()
    }

    fun setTitle(titleText: String?) {
        this.titleText = titleText
        buildAndSetText()
    }

    fun setDescription(descriptionText: String?) {
        this.descriptionText = descriptionText
        buildAndSetText()
    }

    fun setTitleFont(font: Typeface) {
        titleFont = font
        buildAndSetText()
    }

    fun setDescriptionFont(font: Typeface) {
        descriptionFont = font
        buildAndSetText()
    }

    /** Inflates the layout into this view and binds its required children. */
    private fun bindViews(context: Context): ProfileItemViewBinding {
        LayoutInflater.from(context).inflate(R.layout.view_profile_item, this)
        // The action button and guideline are only checked for presence and are not kept in the
        // binding.
        ViewBindings.findChildViewById<ImageView>(this, R.id.action_button)
            ?: throw missingViewException(R.id.action_button)
        ViewBindings.findChildViewById<Guideline>(this, R.id.guideline_begin)
            ?: throw missingViewException(R.id.guideline_begin)
        val icon = ViewBindings.findChildViewById<ImageView>(this, R.id.icon)
            ?: throw missingViewException(R.id.icon)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.new_profile_item_container)
            ?: throw missingViewException(R.id.new_profile_item_container)
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw missingViewException(R.id.title)
        // The binding takes its views in the order icon, container, title.
        return ProfileItemViewBinding(this, icon, container, title)
    }

    private fun missingViewException(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun fillView() {
        with(binding.newProfileItemContainer) {
            // This view is a LinearLayout, so the container's params are LinearLayout params. The
            // height is set to wrap content, followed by a redraw and relayout.
            val params = layoutParams as LinearLayout.LayoutParams
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            layoutParams = params
            invalidate()
            requestLayout()
        }

        if (iconDrawable != null) {
            with(binding.icon) {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // Single-line mode aligns the icon's bottom with the title's bottom. Multi-line
                // mode clears that constraint.
                val value = if (isSingleLine == true) {
                    binding.title.id
                } else {
                    ConstraintLayout.LayoutParams.UNSET
                }
                params.bottomToBottom = value
                layoutParams = params
            }
            binding.icon.setImageDrawable(iconDrawable)
            ViewVisibilityUtils.setVisible(binding.icon, true)
            with(binding.title) {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // The half-margin start gap exists only when an icon is shown. Hiding the icon
                // also zeroes the margin.
                params.marginStart =
                    resources.getDimensionPixelSize(R.dimen.default_half_margin)
                layoutParams = params
            }
        } else {
            ViewVisibilityUtils.setVisible(binding.icon, false)
            with(binding.title) {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = 0
                layoutParams = params
            }
        }
        // Calls setTitle with the current title only so the text is built once the attributes are
        // loaded.
        setTitle(titleText)
    }

    private fun handleAttrs(attrs: AttributeSet) {
        // The typed array is recycled right after the four reads.
        with(context.obtainStyledAttributes(attrs, R.styleable.ProfileItemView)) {
            iconDrawable = getDrawable(R.styleable.ProfileItemView_profileIcon)
            titleText = getNotEmpty(R.styleable.ProfileItemView_profileTitle)
            descriptionText = getNotEmpty(R.styleable.ProfileItemView_profileDescription)
            isSingleLine = getBoolean(R.styleable.ProfileItemView_profileSingleLine, true)
            recycle()
        }
    }

    private fun buildAndSetText() {
        // A missing or empty description yields just the title, or "" if the title is null.
        val isOnlyTitle = descriptionText.isNullOrEmpty()

        val fullDescription = ifElse(
            { titleText ?: "" },
            {
                // The choice between no separator and one space depends, in this branch, only on
                // the single-line flag, since the description is already non-empty.
                val isWithoutSpace = isSingleLine == true || descriptionText.isNullOrEmpty()
                ifElse(
                    {
                        context.getString(R.string.title_and_description, titleText ?: "", "", descriptionText)
                    },
                    {
                        context.getString(R.string.title_and_description, titleText ?: "", " ", descriptionText)
                    },
                    isWithoutSpace
                )
            },
            isOnlyTitle
        )

        val spannableText = SpannableStringBuilder(fullDescription)

        // The title spans run from 0 to the title length and rely on the formatted string starting
        // with the title. A title of "Home" spans 0..4.
        if (!titleText.isNullOrEmpty()) {
            spannableText.setSpan(
                ForegroundColorSpan(titleColor),
                0,
                titleText?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            titleFont?.let {
                spannableText.setSpan(
                    TypefaceSpan(it),
                    0,
                    titleText?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }

        // The description spans start at the title's length and end at the text's end, covering
        // the separator too. In "Home Office" the range is 4..11.
        if (!descriptionText.isNullOrEmpty()) {
            spannableText.setSpan(
                ForegroundColorSpan(descriptionColor),
                titleText?.length ?: 0,
                fullDescription.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // The description typeface is applied only if one was set.
            descriptionFont?.let {
                spannableText.setSpan(
                    TypefaceSpan(it),
                    titleText?.length ?: 0,
                    fullDescription.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }

        // The extra spacing is the quarter-margin dimension in pixels, and the multiplier of 1
        // adds no scaling.
        binding.title.setLineSpacing(
            resources.getDimension(R.dimen.default_quarter_margin),
            LINE_SPACING_MULTIPLIER
        )

        binding.title.text = spannableText
    }

    private fun initAccessibilityProperties() {
        this applyAccessibility Button::class
    }

    companion object {
        private const val LINE_SPACING_MULTIPLIER = 1f
    }
}
