/*
 * Lists preferences as switch rows, diffing by key so that an edited preference updates its row in
 * place. Each bind rewires the row's switch to the preference the row now shows.
 */
package com.brilatix.modules.preferences.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brilatix.R
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.preferences.PreferencesEntity

/** The preference switches; a flip hands the preference and its new state to [onPreferenceChange]. */
class PreferencesAdapter(
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider,
    private val onPreferenceChange: (PreferencesEntity, Boolean) -> Unit
) : ListAdapter<PreferencesEntity, PreferencesViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PreferencesViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_preference, parent, false),
        fontsProvider,
        colorsProvider
    )

    override fun onBindViewHolder(holder: PreferencesViewHolder, position: Int) {
        val preference = getItem(position)
        val selector = holder.itemView.findViewById<Switch>(R.id.selector)
        // If bindView sets the switch state, a recycled row's old listener would report that as a
        // flip of the row's previous preference; clearing the listener first prevents this.
        selector.setOnCheckedChangeListener(null)
        holder.bindView(preference)
        // Attached after binding, so only later flips reach the callback, with this row's
        // preference and the new state.
        selector.setOnCheckedChangeListener { _, isChecked -> onPreferenceChange(preference, isChecked) }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PreferencesEntity>() {
            override fun areItemsTheSame(oldItem: PreferencesEntity, newItem: PreferencesEntity) = oldItem.key == newItem.key

            // Relies on PreferencesEntity's equals to decide whether a row needs rebinding.
            override fun areContentsTheSame(oldItem: PreferencesEntity, newItem: PreferencesEntity) = oldItem == newItem
        }
    }
}
