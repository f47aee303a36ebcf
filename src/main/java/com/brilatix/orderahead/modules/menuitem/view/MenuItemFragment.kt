/*
 * Shows the details of one menu item and passes user input to the presenter. Identifiers are read
 * from the fragment arguments and sent to the presenter, which pushes the title, image, price,
 * quantity, add-on groups, button state and localized texts back through the MenuItemContract.View
 * callbacks. Quantity buttons, the action button and add-on checkboxes only forward events to the
 * presenter. setLocalization caches the localized map, and manageButtonState and the add-on
 * adapters read that cached map when they run, so text built before localization arrives sees
 * null.
 */
package com.brilatix.orderahead.modules.menuitem.view

import android.graphics.ColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.forEach
import com.google.android.material.appbar.AppBarLayout
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.orderahead.R
import com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.modules.menuitem.adapter.Addon
import com.brilatix.orderahead.modules.menuitem.adapter.AddonsAdapter
import com.brilatix.orderahead.modules.menuitem.contract.MenuItemContract
import com.brilatix.orderahead.modules.menuitem.di.MenuItemComponent
import com.brilatix.orderahead.modules.menuitem.di.MenuItemComponentProvider
import com.brilatix.orderahead.modules.menuitem.presenter.MenuItemPresenter
import com.brilatix.orderahead.utils.extensions.toDollars
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import kotlinx.android.synthetic.main.fragment_menu_item.view.*
import kotlin.math.abs

class MenuItemFragment : BaseToolbarFragment<MenuItemPresenter, MenuItemContract.View>(), MenuItemContract.View {

    /**
     * Built on first use, which must happen while attached, because requireActivity throws
     * otherwise. The cast fails with ClassCastException if the application context does not
     * implement MenuItemComponentProvider.
     */
    private val component: MenuItemComponent by lazy {
        val applicationContext = requireActivity().applicationContext as MenuItemComponentProvider
        return@lazy applicationContext.provideMenuItemComponent(this)
    }
    /**
     * Each of these getters re-reads the arguments on every access. Each one is null when no
     * arguments bundle was set.
     */
    private val vendorUuid get() = arguments?.getString("vendor_uuid")
    private val menuId get() = arguments?.getString("menu_id")
    private val categoryId get() = arguments?.getString("category_id")
    /**
     * Bundle.getLong returns 0 when the "item_id" key is missing, so this is null only when the
     * whole bundle is absent.
     */
    private val itemId get() = arguments?.getLong("item_id")

    /**
     * Assigned only by setOptionalAddons when it gets a non-empty list. disableOptionsForGroup and
     * enableOptionsForGroup throw UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var optionsAdapter: AddonsAdapter
    private var localizedStrings: Map<String, String>? = null

    override val layoutId get() = R.layout.fragment_menu_item
    override val toolbarId get() = R.id.toolbar

    override fun injectDependencies() = component.inject(this)
    override fun getViewForBind() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the listeners are attached. The presenter callbacks here all go
        // through requireView, which is valid at this point.
        presenter.loadDetails(vendorUuid, menuId, categoryId, itemId)
        tuneCollapsedToolbar()
        setListeners()
    }

    override fun applyFonts() {
        fontsProvider.applyToCollapsingToolbar(requireView().collapsing_toolbar_layout)
        val bodyFont = fontsProvider.bodyFont
        requireView().apply {
            bodyFont.applyToViews(
                title,
                description,
                quantity_title,
                quantity_value,
                minus_button,
                plus_button,
                required_addons_title,
                optional_addons_title,
                total,
                action_button
            )
        }
    }

    override fun applyColors() {
        val primaryTextColor = colorsProvider.defaultTextColor
        with(requireView()) {
            primaryTextColor.setColorToViews(
                title,
                quantity_title,
                quantity_value,
                required_addons_title,
                optional_addons_title
            )
        }
    }

    private fun setListeners() {
        requireView().plus_button.setOnClickListener { presenter.onPlusQuantityClick() }
        requireView().minus_button.setOnClickListener { presenter.onMinusQuantityClick() }
        requireView().action_button.setOnClickListener { presenter.onActionButtonClick() }
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun setDetails(details: MenuItemEntity) {
        setTitle(details.displayInfo?.title)
        requireView().description.text = details.displayInfo?.description1
        setImage(details.displayInfo)
        requireView().total.text = details.price?.toDollars(requireContext())
    }

    override fun setQuantity(quantity: Int) {
        requireView().quantity_value.text = quantity.toString()
    }

    override fun setPrice(price: Int) {
        requireView().total.text = price.toDollars(requireContext())
    }

    /**
     * The quantity check wins over isEnabled. With quantity 0 the button always becomes an enabled
     * back-to-menu button. With quantity 3 and isEnabled false it asks for selections. With
     * quantity 2 and isEnabled true the cart template has "{quantity}" replaced by "2". Any
     * missing localized key leaves the text null.
     */
    override fun manageButtonState(isEnabled: Boolean, quantity: Int) {
        requireView().action_button.isEnabled = isEnabled
        when {
            quantity == 0 -> {
                requireView().action_button.text =
                    localizedStrings?.get("Order_Ahead_Back_To_Menu")
                requireView().action_button.isEnabled = true
            }
            !isEnabled -> {
                requireView().action_button.text =
                    localizedStrings?.get("Order_Ahead_Make_Selections")
            }
            else -> {
                requireView().action_button.text = localizedStrings?.get("Order_Ahead_Add_X_To_Cart")
                    ?.replace(QUANTITY_PATTERN, quantity.toString())
            }
        }
    }

    /**
     * The group's visibility is set before the early return, so a null or empty list hides the
     * section.
     */
    override fun setRequiredAddons(items: List<CheckedExpandableGroup>?) {
        requireView().required_addons_group.setVisible(!items.isNullOrEmpty())
        if (items.isNullOrEmpty()) {
            return
        }

        // This adapter is kept only by the RecyclerView, so disableOptionsForGroup and
        // enableOptionsForGroup never reach required add-ons.
        requireView().required_addons_list?.apply {
            val addonsAdapter = AddonsAdapter(
                context = this@MenuItemFragment.context,
                groups = items,
                localizedStrings = localizedStrings,
                fontsProvider = fontsProvider,
                colorsProvider = colorsProvider
            )
            addonsAdapter.setChildClickListener(object : OnCheckChildClickListener {
                override fun onCheckChildCLick(
                    v: View?,
                    isChecked: Boolean,
                    checkedChild: CheckedExpandableGroup,
                    childIndex: Int
                ) = handleAddonClick(checkedChild!!, childIndex, isChecked)
            })
            adapter = addonsAdapter
        }
    }

    override fun setOptionalAddons(items: List<CheckedExpandableGroup>?) {
        requireView().optional_addons_group.setVisible(!items.isNullOrEmpty())
        if (items.isNullOrEmpty()) {
            return
        }

        // Each call replaces the stored adapter. Later enable and disable calls act only on the
        // most recent optional list.
        optionsAdapter = AddonsAdapter(
            context = context,
            groups = items,
            localizedStrings = localizedStrings,
            fontsProvider = fontsProvider,
            colorsProvider = colorsProvider
        )
        optionsAdapter.setChildClickListener(object : OnCheckChildClickListener {
            override fun onCheckChildCLick(
                v: View?,
                isChecked: Boolean,
                checkedChild: CheckedExpandableGroup,
                childIndex: Int
            ) = handleAddonClick(checkedChild!!, childIndex, isChecked)
        })
        requireView().optional_addons_list?.adapter = optionsAdapter
    }

    override fun disableOptionsForGroup(group: CheckedExpandableGroup) {
        optionsAdapter.disableItems(group)
    }

    override fun enableOptionsForGroup(group: CheckedExpandableGroup) {
        optionsAdapter.enableItems(group)
    }

    private fun handleAddonClick(
        group: CheckedExpandableGroup,
        childIndex: Int,
        isChecked: Boolean
    ) {
        // Assumes every child of the group is an Addon. Any other item type throws
        // ClassCastException here.
        val selectedAddon = group.items[childIndex] as Addon
        presenter.onOptionsItemClick(
            isChecked, selectedAddon.addonEntity, selectedAddon.isSingleChoice, group
        )
    }

    /**
     * image2 is used only when image1 is null. If image1 is "", image is "", the no-image branch
     * runs and image2 is ignored.
     */
    private fun setImage(displayInfo: DisplayInfoEntity?) {
        val image = displayInfo?.image1 ?: displayInfo?.image2
        if (image.isNullOrBlank()) {
            // setDetails calls setTitle before setImage, so this blank title replaces the toolbar
            // title that was just set when no image exists.
            setToolbarTitle("")
            requireView().appbar.apply {
                setExpanded(false)
                // Changing layoutParams.height edits the existing params object in place, so it
                // applies at the next layout pass.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val params = requireView().collapsing_toolbar_layout.layoutParams as AppBarLayout.LayoutParams
            // Clearing every scroll flag stops the collapsing toolbar from scrolling, so the app
            // bar stays collapsed.
            params.scrollFlags = EMPTY_SCROLL_FLAGS
        } else {
            requireView().backdrop.loadImage(url = image, placeholder = R.drawable.loading_image_progress_medium)
        }
    }

    // Tints the toolbar icons and shows the title once the app bar is fully collapsed
    private fun tuneCollapsedToolbar() {
        requireView().appbar.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // A zero difference means fully collapsed. With totalScrollRange 300, an
                    // offset of -300 tints the icons and shows the title. An offset of -150 clears
                    // the tint and hides the title again.
                    if (abs(verticalOffset) - requireView().appbar.totalScrollRange == 0) {
                        // The color is looked up again on every offset change while collapsed.
                        val backgroundColor =
                            resources.getColor(R.color.collapsed_toolbar_elements, null)
                        val colorFilter = BlendModeColorFilterCompat
                            .createBlendModeColorFilterCompat(backgroundColor, BlendModeCompat.SRC_ATOP)
                        requireView().toolbar.navigationIcon?.colorFilter = colorFilter
                        manageToolbarIconsColor(colorFilter)
                        manageToolbarTitleVisibility(true)
                    } else {
                        requireView().toolbar.navigationIcon?.clearColorFilter()
                        manageToolbarIconsColor()
                        manageToolbarTitleVisibility(false)
                    }
                }
            }
        )
    }

    /**
     * A null filter removes tinting from every menu icon, and a non-null filter is applied to all
     * of them.
     */
    private fun manageToolbarIconsColor(
        colorFilter: ColorFilter? = null
    ) {
        requireView().toolbar.menu
            .forEach {
                if (colorFilter == null) {
                    it.icon.clearColorFilter()
                } else {
                    // mutate gives this icon its own drawable state, so the tint does not spread
                    // to other users of the same drawable.
                    it.icon.mutate()
                    it.icon.colorFilter = colorFilter
                }
            }
    }

    /**
     * This hides or shows the action bar's title without changing the title text, so collapsing
     * and expanding only toggle it.
     */
    private fun manageToolbarTitleVisibility(isVisible: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(isVisible)
    }

    private fun setTitle(titleText: String?) {
        requireView().title.text = titleText
        setToolbarTitle(titleText)
    }

    private fun setToolbarTitle(titleText: String?) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = titleText
    }

    /**
     * These are the keys this screen expects in the map passed to setLocalization. That map is
     * also handed whole to each AddonsAdapter.
     */
    override fun getLocalizationKeys(): List<String> = listOf(
        "menu_Quantity",
        "Order_Ahead_Add_X_To_Cart",
        "Order_Ahead_Make_Selections",
        "Order_Ahead_Required_Choices",
        "Order_Ahead_Optional_Choices",
        "Order_Ahead_Choose_One",
        "Order_Ahead_Choose_Any",
        "menu_choose",
        "menu_choose_at_least",
        "menu_choose_up_to",
        "Order_Ahead_Back_To_Menu",
        "Order_Ahead_Store_Closed"
    )

    /**
     * The map is cached before the titles are set, so adapters and button text created later can
     * read it. Any missing key leaves its title null.
     */
    override fun setLocalization(texts: Map<String, String>) {
        this.localizedStrings = texts
        requireView().quantity_title.text = texts["menu_Quantity"]
        requireView().required_addons_title.text = texts["Order_Ahead_Required_Choices"]
        requireView().optional_addons_title.text = texts["Order_Ahead_Optional_Choices"]
    }

    companion object {

        private const val COLLAPSED_VALUE = 0
        /**
         * This is the placeholder inside the localized add-to-cart text that manageButtonState
         * replaces with the current quantity.
         */
        private const val QUANTITY_PATTERN = "{quantity}"
        /**
         * Assigned to AppBarLayout.LayoutParams.scrollFlags to turn off all scrolling behavior of
         * the collapsing toolbar.
         */
        private const val EMPTY_SCROLL_FLAGS = 0

        /**
         * The bundle should carry "vendor_uuid", "menu_id" and "category_id" as strings and
         * "item_id" as a long. A null bundle leaves all four getters null.
         */
        fun newInstance(bundle: Bundle?): MenuItemFragment {
            val menuItemFragment = MenuItemFragment()
            menuItemFragment.arguments = bundle
            return menuItemFragment
        }
    }
}
