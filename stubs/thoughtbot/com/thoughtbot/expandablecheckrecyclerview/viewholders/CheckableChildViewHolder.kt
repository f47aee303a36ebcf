/*
 * Stand-in for thoughtbot's expandable-check-recyclerview library
 * (com.thoughtbot:expandablecheckrecyclerview, not served by Maven Central): a child row with a
 * checkable view; a click toggles it and tells the adapter.
 */
package com.thoughtbot.expandablecheckrecyclerview.viewholders

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView

abstract class CheckableChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /** Told the row's new check state and its adapter position after a click. */
    fun interface OnChildCheckChangedListener {
        fun onChildCheckChanged(view: View, checked: Boolean, flatPos: Int)
    }

    private var listener: OnChildCheckChangedListener? = null

    init {
        itemView.setOnClickListener(this)
    }

    abstract fun getCheckable(): Checkable

    @get:JvmName("checkableView")
    val checkable: Checkable get() = getCheckable()

    fun onBindViewHolder(flatPos: Int, checked: Boolean) {
        getCheckable().isChecked = checked
    }

    fun setOnChildCheckedListener(listener: OnChildCheckChangedListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        getCheckable().toggle()
        listener?.onChildCheckChanged(v, getCheckable().isChecked, adapterPosition)
    }
}
