/*
 * Binds a Language to a list row: its display name goes into the title view, styled with the
 * provided font and colour. An arrow icon is shown separately to mark the default language.
 */
package com.brilatix.modules.languagepicker.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible

class LanguagesViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<Language>(itemView) {

    override fun bindView(item: Language) {
        with(itemView) {
            val titleView = findViewById<TextView>(R.id.title)
            titleView.text = item.displayName
            // The font is applied only when bodyRegularFont is non-null; otherwise the view keeps
            // its existing typeface.
            fontsProvider.bodyRegularFont?.applyToViews(findViewById(R.id.title))
            colorsProvider.defaultTextColor.setColorToViews(findViewById(R.id.title))
        }
    }

    /**
     * The arrow is visible only when isDefault is true and hidden otherwise, so a recycled row
     * loses a previous default marker.
     */
    fun setDefaultLanguage(isDefault: Boolean) {
        itemView.findViewById<ImageView>(R.id.arrow).setVisible(isDefault)
    }
}
