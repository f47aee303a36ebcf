/*
 * Shows one vendor's menu screen: a collapsing header with logo, backdrop, tagline, address,
 * opening hours and delivery info, then one tab and ViewPager2 page per menu category, and a cart
 * bar with item count and subtotal. It does no loading itself. The presenter fetches the vendor
 * and order by the company uuid from the arguments and pushes results back through the contract's
 * set and show methods. Localized strings arrive through setLocalization and are kept in a map
 * that later texts read, so those texts stay unset until that map exists. Items added on a page
 * come back through onMenuItemDataAdded and go to the presenter.
 */
package com.brilatix.orderahead.modules.mainmenu.view

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.applyTypeface
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.orderahead.R
import com.brilatix.orderahead.entities.address.AddressEntity
import com.brilatix.orderahead.entities.category.CategoryEntity
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.entities.menuitem.AddonEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.entities.order.AddItemBodyEntity
import com.brilatix.orderahead.entities.order.OrderItemsDataEntity
import com.brilatix.orderahead.entities.vendor.VendorEntity
import com.brilatix.orderahead.modules.mainmenu.MenuItemDataAddedCallback
import com.brilatix.orderahead.modules.mainmenu.adapter.MenuViewPagerAdapter
import com.brilatix.orderahead.modules.mainmenu.contract.MainMenuContract
import com.brilatix.orderahead.modules.mainmenu.di.MainMenuComponent
import com.brilatix.orderahead.modules.mainmenu.di.MainMenuComponentProvider
import com.brilatix.orderahead.modules.mainmenu.presenter.MainMenuPresenter
import com.brilatix.orderahead.utils.extensions.toDollars
import androidx.viewpager2.widget.ViewPager2
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class MainMenuFragment : BaseToolbarFragment<MainMenuPresenter, MainMenuContract.View>(),
        MainMenuContract.View, MenuItemDataAddedCallback {

    override val layoutId = R.layout.fragment_main_menu
    /**
     * True while the logo is scaled down, so each scroll event starts at most one hide or show
     * animation instead of one per offset change.
     */
    private var isLogoHidden = false
    /**
     * Set once a non-blank logo URL has been sent to the image loader; changeTitleMargin only
     * moves the title when this is true.
     */
    private var isLogoLoaded = false
    /**
     * Collapsible height of the app bar, cached by the first offset callback and used as the 100%
     * mark for the logo threshold.
     */
    private var maxScrollSize = 0
    /**
     * Null until setLocalization runs; readers use safe calls, and setOpenHours skips its text
     * entirely while it is null.
     */
    private var localizedStrings: Map<String, String>? = null

    override val toolbarId = R.id.toolbar

    /**
     * Reads the company under the same key newInstance writes; null if the fragment was made
     * without arguments.
     */
    private fun getCompanyEntity(): CompanyEntity? = arguments?.let { bundle ->
        bundle.getSerializableExtra(CompanyEntity::class.java, "company_entity")
    }

    /**
     * Defaults to false when there are no arguments, which keeps the delivery block hidden in
     * setSelectedAddress.
     */
    private fun isDelivery(): Boolean = arguments?.let { bundle ->
        bundle.getBoolean("isDelivery")
    } ?: false

    /**
     * Resolved on first use; the application context must implement MainMenuComponentProvider or
     * the cast throws.
     */
    private val component: MainMenuComponent by lazy {
        (requireActivity().applicationContext as MainMenuComponentProvider).provideMainMenuComponent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both loads use the same company uuid; a null company passes null to the presenter.
        presenter.loadVendor(getCompanyEntity()?.uuid)
        presenter.loadOrder(getCompanyEntity()?.uuid)
        tuneCollapsedToolbar()
        view.findViewById<TextView>(R.id.change_address)?.apply {
            setOnClickListener { presenter.handleAddressClick() }
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun applyFonts() {
        fontsProvider.applyToCollapsingToolbar(requireView().findViewById(R.id.collapsing_toolbar_layout))
        fontsProvider.headerFont.applyToViews(requireView().findViewById(R.id.title))
        fontsProvider.bodyFont.applyToViews(
                requireView().findViewById(R.id.tagline),
                requireView().findViewById(R.id.delivery_address),
                requireView().findViewById(R.id.estimate_time),
                requireView().findViewById(R.id.change_address),
                requireView().findViewById(R.id.address),
                requireView().findViewById(R.id.directions),
                requireView().findViewById(R.id.open_in_maps),
                requireView().findViewById(R.id.open_hours),
                requireView().findViewById(R.id.empty_state_title),
                requireView().findViewById(R.id.empty_state_subtitle),
                requireView().findViewById(R.id.total_quantity),
                requireView().findViewById(R.id.total_price),
                requireView().findViewById<AppCompatButton>(R.id.view_card_button)
        )
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
                requireView().findViewById(R.id.title),
                requireView().findViewById(R.id.delivery_address),
                requireView().findViewById(R.id.address)
        )
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): MainMenuContract.View {
        return this
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun showEmptyMenuView() {
        requireView().findViewById<Group>(R.id.empty_state_group).setVisible(true)
    }

    /**
     * Shown while the presenter refreshes the cart; setOrderData later replaces it with the view
     * cart label.
     */
    override fun onOrderDataLoading() {
        requireView().findViewById<AppCompatButton>(R.id.view_card_button).text = localizedStrings?.get("Order_Ahead_Updating_Cart")
    }

    /**
     * A null orderItemsData changes nothing on screen. An empty item list hides the cart bar. A
     * non-empty list shows it with the item count and the subtotal formatted as dollars.
     */
    override fun setOrderData(orderItemsData: OrderItemsDataEntity?, menuId: String?, categoryId: String?, categoryName: String?) {
        orderItemsData?.let { items ->
            if (items.items.isNullOrEmpty()){
                requireView().findViewById<Group>(R.id.view_card_group).setVisible(false)
            } else {
                // The cart bar is GONE only before the first non-empty order is shown, so this
                // marks the moment an order starts and handleStartOrder is called once for that
                // change, before the bar becomes visible.
                val isOrderStartedBeforeLoading = requireView().findViewById<Group>(R.id.view_card_group).visibility == View.GONE
                if (isOrderStartedBeforeLoading) presenter.handleStartOrder(items, menuId, categoryId, categoryName)
                requireView().findViewById<Group>(R.id.view_card_group).setVisible(true)
                requireView().findViewById<AppCompatButton>(R.id.view_card_button).text = localizedStrings?.get("Order_Ahead_View_Cart")
                // Counts item entries, not units: two entries with quantity 3 each show as 2.
                val itemsText = "${items.items.size} ${localizedStrings?.get("Order_Ahead_Items")}"
                requireView().findViewById<TextView>(R.id.total_quantity).text = itemsText
                requireView().findViewById<TextView>(R.id.total_price).text = items.totalSummary?.subtotal?.toDollars(requireContext())
            }
        }
    }

    /**
     * Builds one page per category through MenuViewPagerAdapter, which gets this fragment as host,
     * and links the pages to the tabs.
     */
    override fun setCategories(vendorUuid: String?, vendorTitle: String?, categories: List<CategoryEntity>, menuId: String?) {
        categories.forEach { _ -> requireView().findViewById<TabLayout>(R.id.tabs).addTab(requireView().findViewById<TabLayout>(R.id.tabs).newTab()) }
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter =
                MenuViewPagerAdapter(this, vendorUuid, vendorTitle, categories, menuId)
        // Keeps every category page alive off screen, so moving between tabs does not rebuild
        // pages.
        requireView().findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = categories.size
        // The mediator asks for a title per page position; positions match the categories list
        // order.
        TabLayoutMediator(requireView().findViewById(R.id.tabs), requireView().findViewById(R.id.view_pager)) { tab, position ->
            val font = fontsProvider.bodyFont
            // With a body font set, the tab gets a centered custom TextView so the font can be
            // applied; otherwise the plain tab text is used.
            if (font != null) {
                val tabTextView = TextView(requireContext())
                tabTextView.text = categories[position].displayInfo?.title
                tabTextView.gravity = Gravity.CENTER
                tabTextView.applyTypeface(font)
                tab.customView = tabTextView
            } else {
                tab.text = categories[position].displayInfo?.title
            }
        }.attach()
    }

    /**
     * Fills the header from the loaded vendor; the hours text needs localizedStrings, the other
     * parts do not.
     */
    override fun setVendorInfo(vendor: VendorEntity) {
        setTitle(vendor.displayInfo?.title)
        requireView().findViewById<TextView>(R.id.tagline).text = vendor.tagline
        setVendorLogo(vendor.logoUrl)
        loadBackdropImage(vendor.heroImageUrl)
        setAddress(vendor)
        setOpenHours(vendor)
        setDeliveryInfo(vendor)
    }

    private fun setOpenHours(vendor: VendorEntity) {
        localizedStrings?.let { strings ->
            requireView().findViewById<TextView>(R.id.open_hours).text = getOpenHoursText(vendor, strings)
        }
        }

    /**
     * Picks today's entry from the schedule by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday
     * to 7 for Saturday, so the list is read as Sunday first; on a Tuesday, 3 - 1 gives index 2.
     * Start, end and now are all times of day on the same cleared calendar date, so the before and
     * after checks compare only clock times.
     */
    private fun getOpenHoursText(vendor: VendorEntity, strings: Map<String, String>): String? {
        return if (vendor.hoursOfOperationEntities.isNullOrEmpty()) {
            strings["Order_Ahead_No_Open_Hours"]
        } else {
            // Schedule times are read and shown in the vendor's time zone, while the weekday and
            // current time come from the device calendar.
            val timeZone = TimeZone.getTimeZone(vendor.timezone)
            val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            val currentTime = getCurrentTime()
            val scheduleList = vendor.hoursOfOperationEntities
            val today = scheduleList[dayOfWeek - 1]
            val todaysStartTime = parseDate(today.startTime, timeZone)
            val todaysEndTime = parseDate(today.endTime, timeZone)
            // Reaching the else branch means today's times could not be parsed or today's closing
            // time has passed.
            if (todaysStartTime != null && todaysEndTime != null && currentTime.before(todaysEndTime)) {
                // Before opening time today, the text gives today's range, for example 9:00
                // AM-5:00 PM.
                if (currentTime.after(todaysStartTime) && currentTime.before(todaysEndTime)) {
                    strings["Order_Ahead_Open_Today"]
                } else {
                    "${strings["Order_Ahead_Closed_Open_Later"]} ${todaysStartTime.formatUITime(timeZone)}-${todaysEndTime.formatUITime(timeZone)}"
                }
            } else {
                // Start the search for the next open day from tomorrow
                Collections.rotate(scheduleList, -dayOfWeek)
                // Counts a day as open only when both times exist and differ, so equal start and
                // end mean closed that day.
                val nextOpenDay = scheduleList.firstOrNull { it.startTime != null && it.endTime != null && it.startTime != it.endTime }
                if (nextOpenDay != null) {
                    val startTime = parseDate(nextOpenDay.startTime, timeZone)?.formatUITime(timeZone)
                    val endTime = parseDate(nextOpenDay.endTime, timeZone)?.formatUITime(timeZone)
                    "${strings["Order_Ahead_Closed_Today"]} ${strings[getString(R.string.order_ahead_localized_string_key_format, nextOpenDay.day)]} $startTime - $endTime"
                } else strings["Order_Ahead_No_Open_Hours"]
            }
        }
    }

    /**
     * Formats a parsed time as a 12-hour clock with AM or PM in the vendor's zone and the device
     * locale.
     */
    private fun Date.formatUITime(timeZone: TimeZone): String {
        val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())
        sdf.timeZone = timeZone
        return sdf.format(this)
    }

    /**
     * Keeps the current hour, minute and second but clears the date fields, so the result lies on
     * the same base date as the times parseDate returns.
     */
    private fun getCurrentTime(): Date {
        Calendar.getInstance().let { calendar ->
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            val second = calendar.get(Calendar.SECOND)
            calendar.clear()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            return calendar.time
        }
    }

    /**
     * Parses HH:mm:ss in the given zone; a null string gives null, and a bad string is logged and
     * also gives null, which sends getOpenHoursText to the next-open-day search.
     */
    private fun parseDate(timeStr: String?, timeZone: TimeZone): Date? {
        val inFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        inFormat.timeZone = timeZone
        return timeStr?.let {
            try {
                inFormat.parse(it)
            } catch (e: ParseException) {
                Timber.e(e)
                null
            }
        }
    }

    /**
     * The address block is shown only for a non-blank address; directions are shown only when they
     * are also non-blank.
     */
    private fun setAddress(vendor: VendorEntity) {
        if (vendor.address?.isNotBlank() == true) {
            requireView().findViewById<View>(R.id.address_block).setVisible(true)
            requireView().findViewById<TextView>(R.id.address).text = vendor.address

            requireView().findViewById<TextView>(R.id.open_in_maps).setOnClickListener { openMap(vendor) }
            requireView().findViewById<TextView>(R.id.open_in_maps).paintFlags = Paint.UNDERLINE_TEXT_FLAG

            if (vendor.directions?.isNotBlank() == true) {
                requireView().findViewById<TextView>(R.id.directions).setVisible(true)
                requireView().findViewById<TextView>(R.id.directions).text = vendor.directions
            }
        }
    }

    /**
     * Opens the vendor's coordinates in the maps app, with the encoded address as the search
     * query. If no matching activity resolves, nothing happens and no error is shown.
     */
    private fun openMap(vendor: VendorEntity) {
        activity?.also {
            it.packageManager?.let { packageManager ->
                val locationEncoded = Uri.encode(vendor.address)
                val geoIntentString = "geo:${vendor.latitude},${vendor.longitude}?q=$locationEncoded"
                val uri = Uri.parse(geoIntentString)
                val googleMapsIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(MAPS_PACKAGE)
                }
                if (googleMapsIntent.resolveActivity(packageManager) != null) {
                    startActivity(googleMapsIntent)
                }
            }
        }
    }

    /**
     * The estimate is shown only for a positive wait time; zero or null leaves its visibility
     * unchanged.
     */
    private fun setDeliveryInfo(vendor: VendorEntity) {
        vendor.deliveryWaitTime?.let { deliveryWaitTime ->
            if (deliveryWaitTime > 0) {
                requireView().findViewById<TextView>(R.id.estimate_time)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.estimate_time)?.text =
                    getString(R.string.order_ahead_estimate_time, deliveryWaitTime)
            }
        }
    }

    /**
     * Used only for delivery orders. street1 wins over street2, and the city is appended after a
     * comma, so street1 12 Oak St with city Springfield gives the Delivery label, a dash, then 12
     * Oak St, Springfield.
     */
    override fun setSelectedAddress(selectedAddress: AddressEntity) {
        if (isDelivery()) {
            requireView().findViewById<ConstraintLayout>(R.id.delivery_block)?.visibility = View.VISIBLE
            val addressBuilder = StringBuilder(selectedAddress.street1 ?: selectedAddress.street2 ?: "")
            if (!selectedAddress.city.isNullOrEmpty()) addressBuilder.append(", ${selectedAddress.city}")
            requireView().findViewById<TextView>(R.id.delivery_address)?.text =
                "${localizedStrings?.get("Order_Ahead_Delivery")} - $addressBuilder"
        }
    }

    /**
     * Falls back to the company data passed in the arguments for the header and shows the empty
     * menu state.
     */
    override fun onVendorLoadingError() {
        val company = getCompanyEntity()
        setTitle(company?.name)
        requireView().findViewById<TextView>(R.id.tagline).text = company?.tagline
        setVendorLogo(company?.logoUrl)
        loadBackdropImage(company?.heroImageUrl)
        showEmptyMenuView()
    }

    /**
     * Keys the presenter resolves for this screen; setLocalization, the hours text, the cart
     * labels and the delivery label all read from the returned map.
     */
    override fun getLocalizationKeys() = listOf(
            "Order_Ahead_No_Items_Found_Title",
            "Order_Ahead_No_Items_Found_Subtitle",
            "Open_in_maps",
            "Order_Ahead_No_Items_Found_Title",
            "Order_Ahead_No_Items_Found_Subtitle",
            "Open_in_maps",
            "Order_Ahead_No_Open_Hours",
            "Order_Ahead_Open_Today",
            "Order_Ahead_Closed_Open_Later",
            "Order_Ahead_Closed_Today",
            "Order_Ahead_FRIDAY",
            "Order_Ahead_MONDAY",
            "Order_Ahead_SATURDAY",
            "Order_Ahead_SUNDAY",
            "Order_Ahead_THURSDAY",
            "Order_Ahead_TUESDAY",
            "Order_Ahead_WEDNESDAY",
            "Order_Ahead_Updating_Cart",
            "Order_Ahead_View_Cart",
            "Order_Ahead_Items",
            "Order_Ahead_Change_Address",
            "Order_Ahead_Delivery"
    )

    /**
     * Stores the map for later lookups and fills the static texts at once; a missing key sets null
     * text.
     */
    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        requireView().findViewById<TextView>(R.id.empty_state_title).text = texts["Order_Ahead_No_Items_Found_Title"]
        requireView().findViewById<TextView>(R.id.empty_state_subtitle).text = texts["Order_Ahead_No_Items_Found_Subtitle"]
        requireView().findViewById<TextView>(R.id.open_in_maps).text = texts["Open_in_maps"]
        requireView().findViewById<TextView>(R.id.change_address).text = texts["Order_Ahead_Change_Address"]
    }

    /**
     * On each app bar offset change, a full collapse (absolute offset equal to the scroll range)
     * tints the navigation and menu icons with the collapsed color, shows the action bar title and
     * moves the title up. Any other offset clears the tints and hides the action bar title. The
     * logo scale is updated on every change.
     */
    private fun tuneCollapsedToolbar() {
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    if (abs(verticalOffset) - requireView().findViewById<AppBarLayout>(R.id.appbar).totalScrollRange == 0) {
                        // SRC_ATOP paints the color over the icon's opaque pixels and keeps its
                        // shape.
                        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(resources.getColor(R.color.collapsed_toolbar_elements, null), BlendModeCompat.SRC_ATOP)
                        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationIcon?.colorFilter = colorFilter
                        manageToolbarIconsColor(colorFilter)
                        manageToolbarTitleVisibility(true)
                        changeTitleMargin(true)
                    } else {
                        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationIcon?.clearColorFilter()
                        manageToolbarIconsColor()
                        manageToolbarTitleVisibility(false)
                        changeTitleMargin(false)
                    }
                    manageLogoVisibility(appBarLayout, verticalOffset)
                }
        )
    }

    /**
     * Animates a top margin change of the title over TITLE_ANIMATION_DURATION ms using the
     * container's CHANGING transition. A smaller margin is used when collapsed and a larger one
     * leaves room for the logo when expanded. Without a loaded logo the margin is never touched.
     */
    private fun changeTitleMargin(isCollapsed: Boolean) {
        if (isLogoLoaded) {
            requireView().findViewById<ConstraintLayout>(R.id.container).layoutTransition.apply {
                setDuration(TITLE_ANIMATION_DURATION)
                enableTransitionType(LayoutTransition.CHANGING)
            }
            requireView().findViewById<TextView>(R.id.title).layoutParams = (requireView().findViewById<TextView>(R.id.title).layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = resources.getDimension(if (isCollapsed) R.dimen.default_double_margin else R.dimen.title_with_logo_top_margin).toInt()
                requireView().findViewById<TextView>(R.id.title).requestLayout()
            }
        }
    }

    private fun manageLogoVisibility(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The cached range stays 0 only while the reported range is 0, so the value is taken again
        // on the next callback.
        if (maxScrollSize == 0) maxScrollSize = appBarLayout.totalScrollRange
        // Integer percentage of the scroll range: range 400 and offset -220 give 22000 / 400 = 55,
        // which is at least 50, so the logo shrinks.
        val currentScrollPercentage = (abs(verticalOffset) * FULL_PERCENT_VALUE) / maxScrollSize
        if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE && !isLogoHidden) {
            isLogoHidden = true
            ViewCompat.animate(requireView().findViewById(R.id.logo)).scaleY(HIDE_LOGO_VALUE).scaleX(HIDE_LOGO_VALUE).start()
        }
        if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE && isLogoHidden) {
            isLogoHidden = false
            ViewCompat.animate(requireView().findViewById(R.id.logo)).scaleY(SHOW_LOGO_VALUE).scaleX(SHOW_LOGO_VALUE).start()
        }
    }

    /**
     * A filter tints each menu icon; no argument clears the tint. mutate() gives each icon its own
     * drawable state so the tint does not reach other users of the same drawable.
     */
    private fun manageToolbarIconsColor(colorFilter: ColorFilter? = null) {
        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.apply {
            for (i in 0 until size()) {
                getItem(i).icon.apply {
                    colorFilter?.also { mutate().colorFilter = it } ?: run { clearColorFilter() }
                }
            }
        }
    }

    private fun manageToolbarTitleVisibility(isVisible: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(isVisible)
    }

    /**
     * Sets both the header title view and the action bar title, which is only shown once the
     * toolbar has collapsed.
     */
    private fun setTitle(titleText: String?) {
        requireView().findViewById<TextView>(R.id.title).text = titleText
        (activity as? AppCompatActivity)?.supportActionBar?.title = titleText
    }

    /**
     * A null or blank URL leaves the logo as it is and isLogoLoaded false. Otherwise the URL is
     * wrapped with the default image URL format and loaded with rounded corners.
     */
    private fun setVendorLogo(url: String?) {
        url?.takeIf { it.isNotBlank() }?.let {
            requireView().findViewById<ImageView>(R.id.logo)?.setVisible(true)
            requireView().findViewById<ImageView>(R.id.logo).loadImage(
                getString(R.string.default_image_url_builder, url), cornerRadius = resources.getDimension(R.dimen.image_corners_radius).toInt()
            )
            isLogoLoaded = true
        }
    }

    /**
     * Null skips loading; a non-null URL goes through the same URL format, with a progress
     * placeholder until the image arrives.
     */
    private fun loadBackdropImage(imageUrl: String?) {
        imageUrl?.let {
            requireView().findViewById<ImageView>(R.id.backdrop).loadImage(
                getString(R.string.default_image_url_builder, it), placeholder = R.drawable.loading_image_progress_medium
            )
        }
    }

    /**
     * Called when a category page adds an item; sends the request body and the page's menu and
     * category ids to the presenter under the company uuid.
     */
    override fun onMenuItemDataAdded(menuItem: MenuItemEntity?, quantity: Int?, selectedAddons: List<AddonEntity>?, menuId: String?, categoryId: String?, categoryName: String?) {
        presenter.addItemToOrder(getCompanyEntity()?.uuid, createAddBodyEntity(menuItem, selectedAddons, quantity), menuId, categoryId, categoryName)
    }

    /**
     * onEach writes the item quantity into every selected addon object in the given list and
     * passes that same list into the body.
     */
    private fun createAddBodyEntity(menuItem: MenuItemEntity?, selectedAddons: List<AddonEntity>?, quantity: Int?)
            = AddItemBodyEntity(menuItem?.id, getCompanyEntity()?.uuid, selectedAddons?.onEach { it.quantity = quantity }, menuItem?.parentIds, menuItem?.price, menuItem?.displayInfo, quantity)


    companion object {
        private const val MAPS_PACKAGE = "com.google.android.apps.maps"
        private const val COLLAPSED_VALUE = 0
        private const val TITLE_ANIMATION_DURATION = 300L
        private const val PERCENTAGE_TO_SHOW_IMAGE = 50
        private const val HIDE_LOGO_VALUE = 0f
        private const val SHOW_LOGO_VALUE = 1f
        private const val FULL_PERCENT_VALUE = 100

        // The argument keys must match the ones read by getCompanyEntity and isDelivery.
        fun newInstance(company: CompanyEntity?, isDelivery: Boolean): MainMenuFragment {
            val fragment = MainMenuFragment()
            fragment.arguments = bundleOf(
                "company_entity" to company,
                "isDelivery" to isDelivery,
            )
            return fragment
        }
    }
}
