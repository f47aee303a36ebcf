/*
 * Stand-in for thoughtbot's expandable-recyclerview library (com.thoughtbot:expandablerecyclerview,
 * not served by Maven Central): a titled group of child items.
 */
package com.thoughtbot.expandablerecyclerview.models

open class ExpandableGroup<T>(val title: String?, val items: List<T>) {

    val itemCount: Int get() = items.size
}
