/*
 * Stand-in for thoughtbot's expandable-check-recyclerview library
 * (com.thoughtbot:expandablecheckrecyclerview, not served by Maven Central): a group whose children
 * can be checked.
 */
package com.thoughtbot.expandablecheckrecyclerview.models

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

abstract class CheckedExpandableGroup(title: String?, items: List<Any?>) : ExpandableGroup<Any?>(title, items) {

    val selectedChildren = BooleanArray(items.size)

    fun checkChild(childIndex: Int) {
        selectedChildren[childIndex] = true
    }

    fun unCheckChild(childIndex: Int) {
        selectedChildren[childIndex] = false
    }

    fun isChildChecked(childIndex: Int): Boolean = selectedChildren[childIndex]

    /** Applies a click on child [childIndex] that leaves it [checked]. */
    abstract fun onChildClicked(childIndex: Int, checked: Boolean)
}
