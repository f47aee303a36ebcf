/*
 * One page of a vendor's menu, showing the items of one category. newInstance stores the vendor,
 * menu and category in the arguments, which are read again on each access. The presenter fills the
 * list and opens an item's details on tap. The details screen's result comes back to
 * onActivityResult, which passes the chosen item, quantity and addons up to the parent fragment
 * through MenuItemDataAddedCallback.
 */
package com.brilatix.orderahead.modules.menu.view

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.orderahead.R
import com.brilatix.orderahead.entities.category.CategoryEntity
import com.brilatix.orderahead.entities.menuitem.AddonEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.modules.mainmenu.MenuItemDataAddedCallback
import com.brilatix.orderahead.modules.menu.adapter.MenuAdapter
import com.brilatix.orderahead.modules.menu.contract.MenuContract
import com.brilatix.orderahead.modules.menu.di.DaggerMenuComponent
import com.brilatix.orderahead.modules.menu.presenter.MenuPresenter
import com.brilatix.orderahead.modules.menuitem.router.MenuItemRouter

/** The items of one category of a vendor's menu, as a page of the vendor's menu screen. */
class MenuFragment : BaseFragment<MenuPresenter, MenuContract.View>(), MenuContract.View {

    override val layoutId = R.layout.fragment_menu
    /**
     * This page is set so that it does not handle back presses itself.
     */
    override val subscribeToBackPressedDispatcher = false

    /**
     * The argument getters read the bundle on each use. Without arguments they all give null.
     */
    private val vendorUuid get() = arguments?.getString("vendor_uuid")
    private val menuId get() = arguments?.getString("menu_id")
    private val category get() = arguments?.getSerializableExtra(CategoryEntity::class.java, "category")

    /**
     * Set in onViewCreated before loadItems runs, so setItems always finds it initialised.
     */
    private lateinit var menuAdapter: MenuAdapter

    override fun injectDependencies() {
        DaggerMenuComponent.factory()
            .create((requireActivity().application as HqoApplication).component, this)
            .inject(this)
    }

    override fun getViewForBind(): MenuContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tap passes along the page's current vendor, menu and category id together with the
        // tapped item.
        menuAdapter = MenuAdapter(fontsProvider, colorsProvider) { item ->
            presenter.onItemClick(vendorUuid, menuId, category?.id, item)
        }
        view.findViewById<RecyclerView>(R.id.menu_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }
        // Called after the list is set up and before loadItems.
        super.onViewCreated(view, savedInstanceState)
        // Items that came inside the category argument are shown at once; otherwise they are
        // fetched.
        presenter.loadItems(vendorUuid, menuId, category)
    }

    override fun setItems(items: List<MenuItemEntity>) {
        // submitList hands the new list to the adapter, which replaces the one shown.
        menuAdapter.submitList(items)
    }

    /**
     * The page has no texts of its own to localize, so it asks for none.
     */
    override fun getLocalizationKeys(): List<String> = emptyList()

    override fun setLocalization(texts: Map<String, String>) = Unit

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data?.extras
        // Ignores other request codes, cancelled results and results without extras.
        if (requestCode != MENU_ITEM_REQUEST || resultCode != Activity.RESULT_OK || extras == null) return
        (parentFragment as? MenuItemDataAddedCallback)?.onMenuItemDataAdded(
            extras.getSerializableExtra(MenuItemEntity::class.java, MenuItemRouter.MENU_ITEM),
            extras.getInt(MenuItemRouter.QUANTITY),
            extras.getParcelableArrayList<AddonEntity>(MenuItemRouter.ADDONS),
            menuId,
            category?.id,
            category?.displayInfo?.title
        )
    }

    companion object {
        /**
         * The request code MenuRouter starts the item screen with, and the only one
         * onActivityResult acts on.
         */
        const val MENU_ITEM_REQUEST = 1

        /**
         * The category goes into the arguments as a serializable value and is read back by the
         * category getter.
         */
        fun newInstance(vendorUuid: String?, vendorTitle: String?, category: CategoryEntity, menuId: String?) =
            MenuFragment().apply {
                // The arguments survive the fragment being recreated, unlike constructor
                // parameters.
                arguments = bundleOf(
                    "vendor_uuid" to vendorUuid,
                    "vendor_title" to vendorTitle,
                    "category" to category,
                    "menu_id" to menuId
                )
            }
    }
}
