/*
 * Shows a menu item's addon groups as one flat list. Each group has a title row with a hint of how
 * many may be chosen, followed by one row per addon. rows maps each adapter position to its group
 * and child. A check goes to the group's onChildClicked, redraws that group's addon rows and is
 * then reported to the outside listener. disableItems and enableItems mark whole groups, and a
 * marked group's addon rows are bound as disabled.
 */
package com.brilatix.orderahead.modules.menuitem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.orderahead.R
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup

/**
 * The addon groups of a menu item, each a title row (with how many may be chosen) over its addon
 * rows; a group that is disabled keeps only its checked addons enabled.
 */
class AddonsAdapter(
    context: Context?,
    private val groups: List<CheckedExpandableGroup>,
    private val localizedStrings: Map<String, String>?,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null context is passed straight to LayoutInflater.from.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * Groups whose addon rows are bound as disabled. Membership is by group equality.
     */
    private val disabledGroups = mutableSetOf<CheckedExpandableGroup>()
    /**
     * Set by the screen. Until it is set, checks still update the groups but nobody else is told.
     */
    private var childClickListener: OnCheckChildClickListener? = null

    /** Group index and child index (-1 for the group's title) of each row. */
    private val rows: List<Pair<Int, Int>> = groups.indices.flatMap { group ->
        listOf(group to -1) + groups[group].items.indices.map { group to it }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setChildClickListener(listener: OnCheckChildClickListener) {
        childClickListener = listener
    }

    /**
     * Set.add is true only the first time, so disabling a group again does not redraw the list.
     */
    fun disableItems(group: CheckedExpandableGroup) {
        if (disabledGroups.add(group)) notifyDataSetChanged()
    }

    /**
     * Redraws only if the group was actually disabled.
     */
    fun enableItems(group: CheckedExpandableGroup) {
        if (disabledGroups.remove(group)) notifyDataSetChanged()
    }

    /**
     * Counts the title rows plus every addon row. For groups of 2 and 1 addons that is 5.
     */
    override fun getItemCount(): Int = rows.size

    /**
     * A child index of -1 marks a group title row.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position].second < 0) GROUP else CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == GROUP) {
            // Title rows are bound by the inner GroupViewHolder, which reads this adapter's
            // providers and strings.
            GroupViewHolder(inflater.inflate(R.layout.item_addon_group, parent, false))
        } else {
            AddonViewHolder(inflater.inflate(R.layout.item_addon, parent, false), fontsProvider).apply {
                // Each addon row reports its check changes here, with its flat position.
                setOnChildCheckedListener { view, checked, flatPos -> onChildCheckChanged(view, checked, flatPos) }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For groups of 2 and 1 addons, position 4 gives group 1 and child 0.
        val (groupIndex, childIndex) = rows[position]
        val group = groups[groupIndex]
        if (holder is AddonViewHolder) {
            // onChildCheckChanged uses flatPos as an index into rows, so the position passed here
            // must be the adapter position.
            holder.onBindViewHolder(position, group.isChildChecked(childIndex))
            // Assumes every child of every group is an Addon; any other item type makes the cast
            // throw.
            holder.bind(group.items[childIndex] as Addon, group in disabledGroups)
        } else if (holder is GroupViewHolder) {
            holder.bind(group)
        }
    }

    private fun onChildCheckChanged(view: View, checked: Boolean, flatPos: Int) {
        // A row that is no longer in the adapter has no position and is ignored.
        if (flatPos == RecyclerView.NO_POSITION) return
        val (groupIndex, childIndex) = rows[flatPos]
        val group = groups[groupIndex]
        // The group decides the selection. A single-choice group can clear its other children
        // here.
        group.onChildClicked(childIndex, checked)
        // Redraws only the group's addon rows. For child 1 of group 0 at flat position 2, the
        // range starts at 2 - 1 = 1 and covers 2 rows, that is positions 1 and 2, without the
        // title.
        notifyItemRangeChanged(flatPos - childIndex, group.itemCount)
        // The listener runs after the group's state changes, so it sees the new selection.
        childClickListener?.onCheckChildCLick(view, checked, group, childIndex)
    }

    /**
     * Only AddonsGroup has limits, so any other group gets no hint. A missing minimum or maximum
     * counts as 0.
     */
    private fun selectionHint(group: CheckedExpandableGroup): String? {
        val entity = (group as? AddonsGroup)?.groupEntity ?: return null
        val min = entity.minSelections ?: 0
        val max = entity.maxSelections ?: 0
        // Checked in order. max 1 gives "choose one". min 1 and max 3 gives "at least 1". min 2
        // and max 2 gives "choose 2". min 0 and max 3 gives "up to 3". 0 and 0 gives "any". A
        // missing string leaves just a space and the number, for example " 2".
        return when {
            max == 1 -> localizedStrings?.get("Order_Ahead_Choose_One")
            min > 0 && max > min -> "${localizedStrings?.get("menu_choose_at_least").orEmpty()} $min"
            min > 0 -> "${localizedStrings?.get("menu_choose").orEmpty()} $min"
            max > 1 -> "${localizedStrings?.get("menu_choose_up_to").orEmpty()} $max"
            else -> localizedStrings?.get("Order_Ahead_Choose_Any")
        }
    }

    /**
     * An inner class, so bind can reach the adapter's providers and selectionHint.
     */
    private inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(group: CheckedExpandableGroup) {
            itemView.findViewById<TextView>(R.id.title).text = group.title
            itemView.findViewById<TextView>(R.id.description).text = selectionHint(group)
            fontsProvider.headerFont.applyToViews(itemView.findViewById(R.id.title))
            fontsProvider.bodyFont.applyToViews(itemView.findViewById(R.id.description))
            colorsProvider.defaultTextColor.setColorToViews(itemView.findViewById(R.id.title))
        }
    }

    /**
     * View types for getItemViewType: a group title row or an addon row.
     */
    private companion object {
        const val GROUP = 0
        const val CHILD = 1
    }
}
