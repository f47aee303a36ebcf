/*
 * Base for list adapters whose rows are BaseViewHolder subclasses; subclasses create the holders,
 * and binding hands each item to its holder.
 */
package com.brilatix.core.modules.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/** A list adapter of [BaseViewHolder] rows; items are told apart by equality. */
abstract class BaseAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T> = EqualityDiffCallback()
) : ListAdapter<T, BaseViewHolder<T>>(diffCallback) {

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bindView(getItem(position))
    }

    /**
     * The id is the item's hash code, so equal items share an id. RecyclerView uses these ids only
     * when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    class EqualityDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        // Both checks are plain equality, so any changed field makes DiffUtil treat the row as
        // removed and inserted rather than changed.
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
