/*
 * Provides a drawer menu row made of an icon, a text and a bottom line, inflated from a layout
 * into this ConstraintLayout. The binding is built once at construction. Every setter changes the
 * views through it: resource-based setters use LocaleHelper for text, and string-based setters
 * also apply an optional typeface and colour. setLocalLoggerVisible shows or hides the whole row.
 */
package com.brilatix.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brilatix.R
import locale.LocaleHelper
import com.brilatix.core.utils.extensions.applyTypeface
import com.brilatix.core.utils.extensions.setVisible
import u9.DrawerMenuItemBinding

class DrawerMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates into this view, then finds the three children in turn; missingId follows the one
     * being searched, so the exception names the first absent child, for example
     * nav_menu_item_icon when the bottom line exists but the icon does not.
     */
    private val binding: DrawerMenuItemBinding = run {
        LayoutInflater.from(context).inflate(R.layout.nav_menu_item_layout, this)
        // Holds the id of the child currently looked up, reported if it is missing
        var missingId = R.id.nav_menu_item_bottom_line
        val bottomLine = ViewBindings.findChildViewById<View>(this, missingId)
        if (bottomLine != null) {
            missingId = R.id.nav_menu_item_icon
            val icon = ViewBindings.findChildViewById<ImageView>(this, missingId)
            if (icon != null) {
                missingId = R.id.nav_menu_item_text
                val text = ViewBindings.findChildViewById<TextView>(this, missingId)
                if (text != null) {
                    return@run DrawerMenuItemBinding(this, bottomLine, icon, text)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun setItemIcon(@DrawableRes iconRes: Int) {
        binding.drawerMenuItemIcon?.setImageResource(iconRes)
    }

    fun setItemText(@StringRes textRes: Int) {
        binding.drawerMenuItemText?.let { LocaleHelper.setLocalizedText(textRes, it) }
    }

    fun setItemTextAndIcon(@StringRes textRes: Int, @DrawableRes iconRes: Int) {
        setItemText(textRes)
        setItemIcon(iconRes)
    }

    /**
     * The text is set even when the row is being hidden; the flag only toggles the three views.
     */
    fun setLocalLoggerVisible(isLocalLoggerEnabled: Boolean, text: String?, typeface: Typeface?, textColor: Int?) {
        setItemText(text, typeface, textColor)
        binding.drawerMenuItemBottomLine.setVisible(isLocalLoggerEnabled)
        binding.drawerMenuItemText.setVisible(isLocalLoggerEnabled)
        binding.drawerMenuItemIcon.setVisible(isLocalLoggerEnabled)
    }


    /**
     * A null typeface or colour leaves the current styling as it is, while null text clears the
     * label.
     */
    private fun setItemText(text: String?, typeface: Typeface?, textColor: Int?) {
        binding.drawerMenuItemText?.text = text
        typeface?.let {
            binding.drawerMenuItemText?.let { view -> view.applyTypeface(it) }
        }

        textColor?.let {
            binding.drawerMenuItemText?.let { view -> view.setTextColor(it) }
        }
    }

    fun setItemTextAndIcon(
            text: String?,
            typeface: Typeface?,
            @ColorInt textColor: Int?,
            @DrawableRes icon: Int
    ) {
        setItemText(text, typeface, textColor)
        setItemIcon(icon)
    }
}
