/*
 * Builds the license list's rows. Every row inflates the same license item layout without
 * attaching it to the parent, since the list attaches rows itself, and gets the font and color
 * providers for its holder to style it. viewType is not read because there is one row type.
 */
package com.brilatix.modules.opensourcelicenses.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.opensourcelicense.OpenSourceLicenseEntity

class OpenSourceLicensesAdapter(
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseAdapter<OpenSourceLicenseEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OpenSourceLicenseEntity> =
        OpenSourceLicensesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_open_source_license, parent, false),
            fontsProvider,
            colorsProvider
        )
}
