package com.brilatix.utils.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Adds a divider between the rows of a vertical list. */
fun RecyclerView.addDividerItemDecoration() {
    val orientation = (layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
    addItemDecoration(DividerItemDecoration(context, orientation))
}

/**
 * Makes each (prefix, value) found in the text clickable; the text is searched for the value with
 * its prefix first, then for the value alone.
 */
fun TextView.makeLinksWithPrefix(vararg links: Pair<Pair<String, String>, View.OnClickListener>) {
    makeLinks(links.map { (link, listener) ->
        val (prefix, value) = link
        (if (text.contains(prefix + value)) prefix + value else value) to listener
    })
}

/** Makes each given text in the view clickable. */
fun TextView.makeLinksWithoutPrefix(vararg links: Pair<String, View.OnClickListener>) {
    makeLinks(links.toList())
}

private fun TextView.makeLinks(links: List<Pair<String, View.OnClickListener>>) {
    val spannable = SpannableString(text)
    links.forEach { (link, listener) ->
        if (link.isEmpty()) return@forEach
        var start = spannable.indexOf(link)
        while (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
            }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = spannable.indexOf(link, start + link.length)
        }
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}
