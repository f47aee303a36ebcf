package com.brilatix.core.modules.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows one item. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindView(item: T)
}
