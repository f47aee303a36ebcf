package com.brilatix.core.utils.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.ui.components.CustomViewOutlineProvider
import com.google.android.material.appbar.CollapsingToolbarLayout

fun Typeface?.applyToViews(vararg views: TextView?) {
    views.forEach { it?.typeface = this }
}

fun Int.setColorToViews(vararg views: TextView?) {
    views.forEach { it?.setTextColor(this) }
}

fun TextView.applyTypeface(typeface: Typeface?) {
    this.typeface = typeface
}

/** Header font for the expanded title, title font for the collapsed one. */
fun FontsProvider.applyToCollapsingToolbar(toolbarLayout: CollapsingToolbarLayout?) {
    toolbarLayout ?: return
    headerFont?.let { toolbarLayout.setExpandedTitleTypeface(it) }
    titleFont?.let { toolbarLayout.setCollapsedTitleTypeface(it) }
}

/** Sets the font on a shown dialog's message and buttons. */
fun Typeface?.applyToDialog(dialog: AlertDialog) {
    applyToViews(
        dialog.findViewById(android.R.id.message),
        dialog.getButton(AlertDialog.BUTTON_POSITIVE),
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE),
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
    )
}

fun View.applyDefaultOutlineProvider(roundedArea: CustomViewOutlineProvider.RoundedArea, cornerRadius: Int) {
    outlineProvider = CustomViewOutlineProvider(roundedArea, cornerRadius)
    clipToOutline = true
}

/** Makes [toolbar] the action bar with an up arrow and no default title. */
fun AppCompatActivity.enableBackButton(toolbar: Toolbar?) {
    toolbar ?: return
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(false)
    }
}

/** Shows the view, or hides it without keeping its space; returns the view. */
infix fun <T : View> T.setVisible(isVisible: Boolean): T = apply {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** The view with its transition name, for shared-element transitions. */
fun View.toTransitionPair(): Pair<View, String> {
    val name = ViewCompat.getTransitionName(this) ?: "transition_$id".also { ViewCompat.setTransitionName(this, it) }
    return this to name
}

/** Makes every occurrence of [text] in this string clickable. */
fun SpannableString.setSpannableText(text: String, onClick: () -> Unit) {
    if (text.isEmpty()) return
    var start = indexOf(text)
    while (start >= 0) {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = indexOf(text, start + text.length)
    }
}
