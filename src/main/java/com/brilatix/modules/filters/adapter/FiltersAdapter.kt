/*
 * Renders the filter groups as one flat RecyclerView list: a title row per group, followed by its
 * option rows while the group is expanded. The row list is recomputed from the groups and the
 * expanded flags on every access, so changing a flag or a check and calling notifyDataSetChanged
 * is enough to redraw. An option tap flips the group's check here first and then reports the new
 * state to the listener, keeping the caller's selection in step.
 */
package com.brilatix.modules.filters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener

/**
 * The filter groups as an expandable list: a tap on a group's title opens or closes it, a tap on
 * an option checks or unchecks it and tells the [OnCheckChildClickListener].
 */
class FiltersAdapter(
    context: Context?,
    private val groups: List<FilterItem>,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * One flag per group, indexed by group position. All start collapsed and are sized once at
     * construction.
     */
    private val expanded = BooleanArray(groups.size)
    private var childClickListener: OnCheckChildClickListener? = null

    /** Group index and child index (-1 for the group's title) of each row. */
    private val rows: List<Pair<Int, Int>>
        get() = groups.indices.flatMap { group ->
            listOf(group to -1) + if (expanded[group]) groups[group].items.indices.map { group to it } else emptyList()
        }

    fun setChildClickListener(listener: OnCheckChildClickListener) {
        childClickListener = listener
    }

    /**
     * Sets a check from outside without calling the listener, then redraws every row.
     */
    fun checkChild(checked: Boolean, groupIndex: Int, childIndex: Int) {
        groups[groupIndex].onChildClicked(childIndex, checked)
        notifyDataSetChanged()
    }

    /**
     * E.g. two groups with the first expanded and holding 3 options gives rows
     * (0,-1),(0,0),(0,1),(0,2),(1,-1), so the count is 5.
     */
    override fun getItemCount(): Int = rows.size

    /**
     * A child index of -1 marks a group title row.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position].second < 0) GROUP else CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == GROUP) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_filter_group, parent, false)) {}
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_filter_option, parent, false)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (groupIndex, childIndex) = rows[position]
        val group = groups[groupIndex]
        val itemView = holder.itemView
        if (childIndex < 0) {
            val title = itemView.findViewById<TextView>(R.id.title)
            title.text = group.title
            fontsProvider.getBodyBoldFont().applyToViews(title)
            colorsProvider.getDefaultTextColor().setColorToViews(title)
            // The arrow is turned 180 degrees while its group is open.
            itemView.findViewById<ImageView>(R.id.icon_arrow).rotation = if (expanded[groupIndex]) 180f else 0f
            itemView.setOnClickListener {
                // Only the flag changes. rows is rebuilt from it on the next count and bind, hence
                // the full notifyDataSetChanged.
                expanded[groupIndex] = !expanded[groupIndex]
                notifyDataSetChanged()
            }
        } else {
            val name = itemView.findViewById<TextView>(R.id.name)
            // The group's items are cast to FilterOption, as the presenter builds every child.
            name.text = (group.items[childIndex] as FilterOption).title
            fontsProvider.getBodyRegularFont().applyToViews(name)
            colorsProvider.getDefaultTextColor().setColorToViews(name)
            itemView.findViewById<ImageView>(R.id.check_icon).setVisible(group.isChildChecked(childIndex))
            // The new state is the inverse of the check as it stands at tap time, not at bind
            // time.
            itemView.setOnClickListener { view: View ->
                val checked = !group.isChildChecked(childIndex)
                group.onChildClicked(childIndex, checked)
                notifyDataSetChanged()
                // The listener hears after the check is applied, with the state the option now
                // has.
                childClickListener?.onCheckChildCLick(view, checked, group, childIndex)
            }
        }
    }

    private companion object {
        const val GROUP = 0
        const val CHILD = 1
    }
}
