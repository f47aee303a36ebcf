/*
 * Abstract base fragment that shows a list of items in a RecyclerView under a toolbar, with
 * heading font and text color applied to the title. Subclasses supply the adapter through
 * getAdapter. The presenter drives the screen by calling setList with the items and showLoading or
 * hideLoading around the load.
 */
package com.brilatix.modules.viewall.view

import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.viewall.contract.BaseViewAllContract
import kotlinx.android.synthetic.main.fragment_view_all.*

abstract class BaseViewAllFragment<PresenterType : BasePresenter, ViewType : BaseView, ItemType : Any>
    : BaseToolbarFragment<PresenterType, ViewType>(), BaseViewAllContract.View<ItemType> {

    override val toolbarId: Int
        get() = com.pikefour.R.id.toolbar

    override val layoutId: Int
        get() = R.layout.fragment_view_all

    // Asks getAdapter for a new adapter on every call, hands it the list, then installs it. If
    // getAdapter returns null, the recycler ends up with no adapter and the list is not shown.
    override fun setList(list: List<ItemType>, isGecinaBuilding: Boolean) {
        recycler_view.adapter = getAdapter(isGecinaBuilding)?.apply {
            submitList(list)
        }
        // Tells RecyclerView that content changes may change its size, so it lays itself out again
        // when the list changes.
        recycler_view.setHasFixedSize(false)
    }

    override fun applyFonts() {
        val headingBoldFont = fontsProvider.bodyBoldFont
        headingBoldFont.applyToViews(
                this.title
        )
    }

    override fun applyColors() {
        val colorSpec = colorsProvider.defaultTextColor
        colorSpec.setColorToViews(
                this.title
        )
    }

    // Both loading methods go through the host activity's progress indicator rather than a view
    // inside this fragment.
    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    // Each subclass builds the adapter for its item type. The flag defaults to false and is passed
    // through unchanged from setList.
    abstract fun getAdapter(isGecinaBuilding: Boolean = false): BaseAdapter<ItemType>?
}
