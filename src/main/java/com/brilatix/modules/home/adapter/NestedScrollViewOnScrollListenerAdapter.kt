package com.brilatix.modules.home.adapter

import androidx.core.widget.NestedScrollView

/**
 * Asks for the next page when the scroll view nears its end: one request at a time, none after an
 * empty page until [clear].
 */
abstract class NestedScrollViewOnScrollListenerAdapter : NestedScrollView.OnScrollChangeListener {

    private var currentPage = FIRST_PAGE
    private var isLoading = false
    private var isLastPage = false

    abstract fun onLoadMore(currentPage: Int)

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val content = view.getChildAt(0) ?: return
        val nearEnd = scrollY + view.height >= content.measuredHeight - LOAD_THRESHOLD_PX
        if (scrollY > oldScrollY && nearEnd && !isLoading && !isLastPage) {
            isLoading = true
            currentPage++
            onLoadMore(currentPage)
        }
    }

    fun dataLoaded() {
        isLoading = false
    }

    fun stopLoadingOnEmptyResult() {
        isLastPage = true
    }

    fun clear() {
        currentPage = FIRST_PAGE
        isLoading = false
        isLastPage = false
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val LOAD_THRESHOLD_PX = 200
    }
}
