/*
 * Builds a clickable profile menu row with a title, an optional description line, an icon and a
 * separator. The binding is created first. The constructor then applies the theme background and
 * ripple. Only when XML attributes are given does it read them into the private fields and push
 * them into the views through fillView. Later, callers change the row through the public setters,
 * and setDefaultValue picks between a formatted value, the stored description or a hidden
 * description line.
 */
package com.brilatix.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brilatix.R
import databinding.ProfileMenuItemBinding
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.core.utils.extensions.applyTypeface
import extensions.applyAccessibility
import locale.LocaleHelper

class ProfileMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflates the layout and binds its views; a missing view fails with its resource name
    private val binding: ProfileMenuItemBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_profile_menu_item, this)
        // missingId is set before each lookup, so when a lookup returns null the exception names
        // exactly that view; icon_arrow is only checked for presence and is not kept in the
        // binding.
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById<TextView>(this, missingId)
        if (description != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(this, missingId)
            if (icon != null) {
                missingId = R.id.icon_arrow
                if (ViewBindings.findChildViewById<ImageView>(this, missingId) != null) {
                    missingId = R.id.separator
                    val separator = ViewBindings.findChildViewById<View>(this, missingId)
                    if (separator != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(this, missingId)
                        if (title != null) {
                            return@run ProfileMenuItemBinding(this, description, icon, separator, title)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * These fields are declared before the init block, so their defaults are assigned first and
     * the values handleAttrs writes are not reset afterwards.
     */
    private var titleText: String? = null
    private var descriptionText: String? = null
    private var defaultValue: String? = null
    private var iconDrawable: Drawable? = null
    private var isSeparatorVisible = false

    init {
        initViewProperties()
        initAccessibilityProperties()
        // Views created from code pass no attributes, so nothing is read and fillView is skipped;
        // the description keeps the visibility the layout gives it.
        attrs?.let {
            handleAttrs(it)
            fillView()
        }
    }

    private fun fillView() {
        iconDrawable?.let { binding.icon.background = it }
        binding.title.text = titleText
        setDefaultValue(defaultValue)
        // The separator is only ever shown here, never hidden, so without the attribute it keeps
        // its layout visibility.
        if (isSeparatorVisible) {
            binding.separator.setVisible(true)
        }
    }

    private fun handleAttrs(attrs: AttributeSet) {
        // Every value is copied out before the TypedArray is recycled in also, since it must not
        // be read after recycling.
        context.obtainStyledAttributes(attrs, R.styleable.ProfileMenuItemView).apply {
            iconDrawable = getDrawable(R.styleable.ProfileMenuItemView_itemIcon)
            titleText = LocaleHelper.readString(this, R.styleable.ProfileMenuItemView_title)
            descriptionText = LocaleHelper.readString(this, R.styleable.ProfileMenuItemView_description)
            defaultValue = LocaleHelper.readString(this, R.styleable.ProfileMenuItemView_defaultValueAttr)
            isSeparatorVisible = getBoolean(R.styleable.ProfileMenuItemView_isSeparatorVisible, false)
        }.also { it.recycle() }
    }

    private fun initAccessibilityProperties() {
        this applyAccessibility Button::class
    }

    private fun initViewProperties() {
        setBackgroundColor(TypedValue().run {
            // With resolveRefs true, data holds the resolved background color; if the theme lacks
            // the attribute, the platform light background is used.
            if (context.theme.resolveAttribute(android.R.attr.colorBackground, this, true))
                data
            else context.getColor(android.R.color.background_light)
        })

        val outValue = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            foreground = AppCompatResources.getDrawable(context, outValue.resourceId)
        }
    }

    fun setColor(colorInt: Int) {
        binding.title.setTextColor(colorInt)
    }

    fun setDefaultValue(defaultVal: String?, isLocalize: Boolean = true, dotHint: String? = null) {
        // Hiding needs both inputs blank; a blank but non-null defaultVal with a non-blank
        // description still goes through the formatting below.
        if (defaultVal.isNullOrBlank() && descriptionText.isNullOrBlank()) {
            binding.description.setVisible(false)
            return
        }
        // A null defaultVal shows descriptionText. With isLocalize false the value is shown as
        // given ("EUR" stays "EUR"). With isLocalize true and a dotHint, the two-argument
        // localized format is tried first and the single-argument format is the fallback. Without
        // a dotHint only the single-argument format is used. A null formatting result falls back
        // to descriptionText.
        binding.description.text = defaultVal?.let {
            if (isLocalize) {
                dotHint?.let {
                    LocaleHelper.formatString(arrayOf<Any?>(dotHint, defaultVal),
                                              R.string.default_description_format_localize,
                                              context) ?: LocaleHelper.formatString(arrayOf<Any?>(defaultVal),
                                                                                    R.string.default_description_format,
                                                                                    context)
                } ?: LocaleHelper.formatString(arrayOf<Any?>(defaultVal), R.string.default_description_format, context)
            } else {
                defaultVal
            } ?: descriptionText
        } ?: descriptionText

        binding.description.setVisible(true)
    }

    fun setFontDescription(font: Typeface) {
        binding.description.applyTypeface(font)
    }

    fun setFontTitle(font: Typeface) {
        binding.title.applyTypeface(font)
    }

    fun setTitle(titleText: String?) {
        this.titleText = titleText
        binding.title.text = titleText
    }
}
