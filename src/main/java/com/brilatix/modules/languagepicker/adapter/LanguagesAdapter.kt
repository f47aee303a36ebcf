/*
 * Shows the pickable languages as rows and marks the one whose code equals the stored default.
 * setDefaultLanguage stores the code and rebinds every row; each bind compares the row's code with
 * it and sets a click listener that hands the row's Language to the callback.
 */
package com.brilatix.modules.languagepicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider

/** The language rows; the one of [setDefaultLanguage] is marked. */
class LanguagesAdapter(
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider,
    private val onLanguageClick: (Language) -> Unit
) : BaseAdapter<Language>() {

    private var defaultLanguageCode: String? = null

    /**
     * Rebinds every row, so the old mark is cleared and the new one drawn in the same pass.
     */
    fun setDefaultLanguage(languageCode: String?) {
        defaultLanguageCode = languageCode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Language> =
        LanguagesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false),
            fontsProvider,
            colorsProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder<Language>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast below holds because onCreateViewHolder makes only LanguagesViewHolder.
        val item = getItem(position)
        (holder as LanguagesViewHolder).setDefaultLanguage(item.languageCode == defaultLanguageCode)
        // The listener is set again on each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener { onLanguageClick(item) }
    }
}
