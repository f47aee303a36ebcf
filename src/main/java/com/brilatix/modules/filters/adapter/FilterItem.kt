package com.brilatix.modules.filters.adapter

import com.brilatix.modules.filters.FilterItemType
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup

/** A filter group (categories or content types) whose options can each be checked. */
class FilterItem(
    val type: FilterItemType,
    title: String?,
    items: List<FilterOption>
) : CheckedExpandableGroup(title, items) {

    override fun onChildClicked(childIndex: Int, checked: Boolean) {
        if (checked) checkChild(childIndex) else unCheckChild(childIndex)
    }
}
