/*
 * Both the closed spinner and its drop-down rows pass through styled, so they share one look.
 * ArrayAdapter still creates or reuses each view from the given resource and fills in its label.
 */
package com.brilatix.modules.signup.building.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider

/**
 * Spinner adapter of building names in the building's body font and default text colour.
 */
class BuildingsAdapter(
    context: Context,
    resource: Int,
    labels: List<String>,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : ArrayAdapter<String>(context, resource, labels) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        styled(super.getView(position, convertView, parent))

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        styled(super.getDropDownView(position, convertView, parent))

    /**
     * Styling is applied on every call, so a reused convertView always ends up with the provider's
     * current font and colour.
     */
    private fun styled(view: View): View {
        (view as? TextView)?.apply {
            typeface = fontsProvider.bodyFont
            setTextColor(colorsProvider.defaultTextColor)
        }
        return view
    }
}
