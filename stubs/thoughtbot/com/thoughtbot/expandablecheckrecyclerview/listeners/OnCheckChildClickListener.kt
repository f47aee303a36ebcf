/*
 * Stand-in for thoughtbot's expandable-check-recyclerview library
 * (com.thoughtbot:expandablecheckrecyclerview, not served by Maven Central): told when a child's
 * check state is changed by a click.
 */
package com.thoughtbot.expandablecheckrecyclerview.listeners

import android.view.View
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup

interface OnCheckChildClickListener {

    fun onCheckChildCLick(view: View?, isChecked: Boolean, group: CheckedExpandableGroup, childIndex: Int)
}
