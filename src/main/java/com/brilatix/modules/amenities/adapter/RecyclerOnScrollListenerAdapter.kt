package com.brilatix.modules.amenities.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onLoadMore], pages counted from 1; page 0 is the screen's first load)
 * once the list is scrolled near its end and the previous page has arrived. An empty page ends it
 * ([stopLoadingOnEmptyResult]).
 */
abstract class RecyclerOnScrollListenerAdapter(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var previousTotal = 0
    private var loading = true
    private var lastPageReached = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (lastPageReached) return
        val totalItemCount = layoutManager.itemCount
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true
            currentPage++
            onLoadMore(currentPage)
        }
    }

    abstract fun onLoadMore(currentPage: Int)

    fun stopLoadingOnEmptyResult() {
        lastPageReached = true
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 2
    }
}
