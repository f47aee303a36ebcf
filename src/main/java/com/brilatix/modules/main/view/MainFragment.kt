/*
 * Builds the main screen: a navigation drawer with a user header, a buildings list, menu entries
 * and a referral footer, plus a bottom navigation bar over a view pager that has paging turned
 * off. The presenter fills the screen through the MainContract.View methods, and the fragment
 * sends bottom-bar clicks, drawer actions, referral clicks and deep links back to it.
 * setLocalization caches the localized strings, which the drawer items, bottom-bar titles, farm
 * label and no-connection dialog read later. A receiver lives from onCreate to onDestroy and can
 * switch to the spotlight tab. A back-press callback lives from onStart to onStop.
 */
package com.brilatix.modules.main.view

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.URLUtil
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.ui.components.CustomViewOutlineProvider
import com.brilatix.core.utils.extensions.applyDefaultOutlineProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.applyTypeface
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.getFontsAwesomeIcon
import com.brilatix.core.utils.extensions.getLong
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.runNotEmpty
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.discover.view.DiscoverFragment
import com.brilatix.modules.filters.adapter.FilterOption
import com.brilatix.modules.main.BottomNavigationCallback
import com.brilatix.modules.main.ChildFragmentCallback
import com.brilatix.modules.main.DeepLinkHandler
import com.brilatix.modules.main.MainScreenCommunicator
import com.brilatix.modules.main.ParentFragmentCallback
import com.brilatix.modules.main.ScreenItem
import com.brilatix.modules.main.adapter.MainSelectorBuildingAdapter
import com.brilatix.modules.main.adapter.TabPageAdapter
import com.brilatix.modules.main.contract.MainContract
import com.brilatix.modules.main.di.DaggerMainComponent
import com.brilatix.modules.main.di.MainComponent
import com.brilatix.modules.main.presenter.MainPresenter
import com.brilatix.modules.maintenance.view.MaintenanceFragment
import com.brilatix.modules.notificationssettings.v2.view.NotificationsSettingsV2Activity
import com.brilatix.modules.profile.view.ProfileActivity
import com.brilatix.modules.settings.view.SettingsActivity
import com.brilatix.utils.extensions.getRippleDrawable
import com.brilatix.views.DrawerMenuItem
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.android.synthetic.main.fragment_main.*
import org.json.JSONObject
import timber.log.Timber

class MainFragment : BaseFragment<MainPresenter, MainContract.View>(),
    ChildFragmentCallback, BottomNavigationCallback,
    MainContract.View {

    /**
     * Set to false because back presses for this screen are handled by the callback that onStart
     * registers itself.
     */
    override val subscribeToBackPressedDispatcher = false

    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Filled by setLocalization; stays null until then, so every reader uses safe calls and gets
     * null text for a missing key.
     */
    private var localizedStrings: Map<String, String>? = null

    /**
     * Created on first use and then reused, so setBuildings and setDefaultBuildingUuid always work
     * on the same adapter instance.
     */
    private val buildingAdapter: MainSelectorBuildingAdapter by lazy {
        createBuildingAdapter(this)
    }

    /**
     * Reads the DEEPLINK_PARAMS argument; null when the fragment was created without arguments, as
     * newInstance does.
     */
    private fun getDeepLinkParams(): String? {
        return arguments?.getString(DEEPLINK_PARAMS)
    }

    override val layoutId: Int = R.layout.fragment_main

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): MainContract.View {
        return this
    }

    /**
     * Screens are requested before deep links are processed, so the presenter can know the screens
     * when it handles an action. A blank or missing argument is skipped. A malformed string makes
     * the JSONObject constructor throw JSONException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadScreens(arguments)
        setBranch()
        val deepLinkParams = getDeepLinkParams()
        if (!deepLinkParams.isNullOrBlank()) {
            presenter.handleDeeplinkAction(JSONObject(deepLinkParams))
        }
    }

    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.drawer_selected_farm),
            requireView().findViewById<TextView>(R.id.drawer_my_profile_share_info)
        )
        fontsProvider.bodyRegularFont.applyToViews(
            requireView().findViewById<TextView>(R.id.buildings_title)
        )
        fontsProvider.bodyBoldFont.applyToViews(
            requireView().findViewById<TextView>(R.id.drawer_my_profile_bottom_header),
            requireView().findViewById<AppCompatButton>(R.id.drawer_share_link_button)
        )
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById<TextView>(R.id.drawer_my_profile_bottom_header),
            requireView().findViewById<TextView>(R.id.drawer_my_profile_share_info),
        )
    }

    /**
     * Starts a Branch session from the activity's launch intent data. It also registers a handler
     * with the host activity, if that activity is a MainScreenCommunicator, so links that arrive
     * later reach the same presenter method.
     */
    private fun setBranch() {
        Branch.sessionBuilder(requireActivity()).withCallback(object : Branch.BranchReferralInitListener {
            override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
                // On success the referring parameters go to the presenter and are logged. On error
                // only the error message is logged and the presenter is not called.
                val message = if (error == null) {
                    presenter.handleDeepLink(referringParams)
                    referringParams.toString()
                } else {
                    error.message
                }
                Timber.i(message)
            }
        }).withData(requireActivity().intent?.data).init()
        (requireActivity() as? MainScreenCommunicator)?.setMainDeepLinkHandler(
            object : DeepLinkHandler {
                override fun onDeepLinkReceived(referringParams: JSONObject?) {
                    presenter.handleDeepLink(referringParams)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition stays held until startPostponedEnterTransition is called for this
        // fragment.
        postponeEnterTransition()
        // Registered in onCreate and unregistered in onDestroy, so the receiver works even while
        // the view is stopped but the fragment is not destroyed.
        registerReceiver()
    }

    /**
     * Listens for the "open_secondary_content" action, which must match the check in
     * openSecondaryContentReceiver. From Android 13 the not-exported flag limits delivery to
     * broadcasts the platform allows for non-exported receivers, such as the app's own.
     */
    private fun registerReceiver() {
        val openSecondaryContentFilter = IntentFilter()
        openSecondaryContentFilter.addAction("open_secondary_content")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(openSecondaryContentReceiver, openSecondaryContentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(openSecondaryContentReceiver, openSecondaryContentFilter)
        }
    }

    override fun enableHomeButton(toolbar: Toolbar) {
        (requireActivity() as? AppCompatActivity)?.enableBackButton(toolbar)
    }

    /**
     * The toggle ties the toolbar's hamburger icon to drawer_layout. syncState makes the icon
     * match the drawer's current open or closed state. The header's close button is wired
     * afterwards.
     */
    override fun initDrawer(toolbar: Toolbar) {
        val drawerToggle = ActionBarDrawerToggle(
            requireActivity(),
            drawer_layout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerToggle.isDrawerIndicatorEnabled = true
        drawer_layout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        initDrawerHeader()
    }

    override fun setTitle(title: String) {
        (requireActivity() as? AppCompatActivity)?.title = title
    }

    override fun onViewAllClick(categoryName: String) {
        presenter.handleViewAllClick(categoryName)
    }

    /**
     * When the theme or its header image URL is null, or runNotEmpty yields null, the presenter
     * opens the splash with only the deep-link parameters. Otherwise autoOpenSplash receives the
     * context and the deep-link parameters.
     */
    override fun loadThemeImages(themeEntity: ThemeEntity?, deepLinkParams: JSONObject?) {
        themeEntity?.let {
            val context = requireContext()
            it.homeHeaderImageUrl?.runNotEmpty { url ->
                autoOpenSplash(context, this, deepLinkParams)
            } ?: presenter.openSplash(null, null, deepLinkParams)
        } ?: presenter.openSplash(null, null, deepLinkParams)
    }

    override fun openDrawer() {
        drawer_layout.openDrawer(GravityCompat.START)
    }

    override fun selectBottomNavigationItem(itemId: Int) {
        bottom_nav_view.selectedItemId = itemId
    }

    /**
     * If the DiscoverFragment for that position has not been created yet, the category filter is
     * skipped, but the Discover tab is still selected.
     */
    override fun openDiscoverScreen(categoryName: String, discoverScreenPosition: Int) {
        // Tag under which the pager adapter keeps the page fragment
        (childFragmentManager.findFragmentByTag(
            "android:switcher:${R.id.view_pager}:$discoverScreenPosition"
        ) as? DiscoverFragment)?.apply {
            setCategoryFilter(FilterOption(categoryName))
        }
        selectBottomNavigationItem(R.id.bottom_nav_discover)
    }

    override fun onStart() {
        super.onStart()
        // A new callback is built on each start and added with this fragment as lifecycle owner.
        // It is always enabled, so it consumes every back press, even when no active page fragment
        // is found.
        backPressedCallback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {
            when {
                // First priority: an open drawer is closed and nothing else happens.
                drawer_layout.isDrawerOpen(GravityCompat.START) -> drawer_layout.closeDrawer(
                    GravityCompat.START
                )
                else -> {
                    // The active page is the child fragment that is the adapter's current
                    // fragment. If none matches, the press is consumed without effect.
                    val activeFragment =
                        childFragmentManager.fragments.find { it == (view_pager.adapter as TabPageAdapter).currentFragment }
                    activeFragment?.run {
                        // Inside run, childFragmentManager is the page fragment's own manager, so
                        // its inner back stack is popped first.
                        if (childFragmentManager.backStackEntryCount > 0) {
                            childFragmentManager.popBackStack()
                        } else {
                            // The maintenance page has no tabs to fall back to, so back closes the
                            // activity directly.
                            if (this is MaintenanceFragment) {
                                requireActivity().finish()
                                return@run
                            }
                            // From any other tab, back returns to Home. A second press on Home
                            // closes the activity.
                            if (this@MainFragment.bottom_nav_view.selectedItemId != R.id.bottom_nav_home) {
                                this@MainFragment.bottom_nav_view.selectedItemId = R.id.bottom_nav_home
                            } else {
                                requireActivity().finish()
                            }
                        }
                    }
                }
            }
        } }.also { requireActivity().onBackPressedDispatcher.addCallback(this, it) }
    }

    /**
     * Removing the callback here pairs with the add in onStart, so callbacks do not pile up across
     * start/stop cycles.
     */
    override fun onStop() {
        backPressedCallback?.remove()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The default building is requested on every resume, so changes made on other screens show
        // up when the user returns.
        presenter.getDefaultBuilding()
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(openSecondaryContentReceiver)
    }

    override fun openBottomNavigationItem(position: Int) {
        view_pager.currentItem = position
    }

    /**
     * Hides the avatar only when avatarUrl is null or empty. A non-empty value is inserted into
     * the default_image_url_builder format and loaded only if the result is a valid URL. Otherwise
     * the image view stays visible without a loaded image.
     */
    override fun setUserInfo(info: UserInfoEntity, company: CompanyEntity?) {
        findChildOfHeaderView<ImageView>(R.id.drawer_header_icon)?.let { imageView ->
            imageView.applyDefaultOutlineProvider(
                CustomViewOutlineProvider.RoundedArea.DEFAULT,
                resources.getDimensionPixelSize(R.dimen.default_corners_radius)
            )
            info.avatarUrl?.takeIf { it.isNotEmpty() }?.let {
                val imageUrl = getString(R.string.default_image_url_builder, info.avatarUrl)
                if (imageUrl.isNotEmpty() && URLUtil.isValidUrl(imageUrl)) {
                    imageView.loadImage(
                        imageUrl,
                        resources.getDimensionPixelSize(R.dimen.default_corners_radius),
                        R.drawable.ic_user_avatar_placeholder
                    )
                }
            } ?: run {
                imageView.visibility = View.GONE
            }
        }

        findChildOfHeaderView<TextView>(R.id.drawer_header_title)?.let { textView ->
            textView.text = getString(R.string.whitespace_format, info.firstName, info.lastName)
            fontsProvider.bodyBoldFont?.let {
                textView.applyTypeface(it)
            }
            colorsProvider.defaultTextColor.setColorToViews(
                textView
            )
        }
        findChildOfHeaderView<TextView>(R.id.drawer_header_description)?.let { textView ->
            textView.text = company?.name
            fontsProvider.bodyFont?.let {
                textView.applyTypeface(it)
            }
        }
    }

    /**
     * Duplicates by uuid are dropped, keeping the first entry; for uuids A, B, A only A and B are
     * submitted. The same lazily created adapter is reattached on each call.
     */
    override fun setBuildings(buildings: List<BuildingEntity>) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.buildings_list)
        val adapter = buildingAdapter
        buildings.distinctBy{ it.uuid }.apply {
            adapter.submitList(this)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Passes the uuid, possibly null, to the adapter, which marks the default building in the
     * list.
     */
    override fun setDefaultBuildingUuid(buildingUuid: String?) {
        buildingAdapter.setDefaultBuilding(buildingUuid)
    }

    /**
     * Resets the pager with a new adapter and adds one bottom-bar menu entry per item, using
     * item.id as the menu id that later reaches handleBottomNavigationClick.
     */
    override fun setScreenItems(items: Set<ScreenItem>) {
        initBottomNavigationBar()
        (view_pager.adapter as TabPageAdapter).setItems(items)
        items.forEach { item ->
            item.drawable?.let {
                // For items with a font icon, an unchecked state draws it in the inactive color
                // and a checked state draws it in the primary color. Items without one use
                // item.icon.
                val drawable = StateListDrawable().apply {
                    addState(
                        intArrayOf(-android.R.attr.state_checked),
                        requireContext().getFontsAwesomeIcon(
                            it,
                            requireContext().getColor(R.color.bottom_nav_menu_inactive)
                        )
                    )
                    addState(
                        intArrayOf(android.R.attr.state_checked),
                        requireContext().getFontsAwesomeIcon(it, primaryColor)
                    )
                }
                bottom_nav_view.menu.add(Menu.NONE, item.id, Menu.NONE, item.title)
                    .setIcon(drawable)
            } ?: bottom_nav_view.menu.add(Menu.NONE, item.id, Menu.NONE, item.title)
                .setIcon(item.icon)
        }
        // Keeps all pages alive; with 4 items the limit is 4. This lets openDiscoverScreen and
        // updateDefaultBuilding reach page fragments that are not on screen.
        view_pager.offscreenPageLimit = items.size
        // The same unchecked and checked colors are applied as tint to icons and text. The tint
        // also covers the plain item.icon entries.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                requireContext().getColor(R.color.bottom_nav_menu_inactive),
                primaryColor
            )
        )
        bottom_nav_view.itemIconTintList = colorStateList
        bottom_nav_view.itemTextColor = colorStateList
    }

    /**
     * Used when only one screen is shown. It sets up the pager without touching the bottom
     * navigation bar.
     */
    override fun setSingleScreenItem(items: Set<ScreenItem>) {
        view_pager.apply {
            adapter = TabPageAdapter(childFragmentManager)
            isPagingEnabled = false
        }.also { pager ->
            (pager.adapter as TabPageAdapter).setItems(items)
            pager.offscreenPageLimit = items.size
        }
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * Each key here must match a key read from localizedStrings elsewhere in this class, including
     * the repeated-prefix key "nav_left_nav_left_Referral_Link_full", which is read under exactly
     * that name.
     */
    override fun getLocalizationKeys(): List<String> =
        listOf(
            "nav_left_Buildings",
            "nav_left_Farm_Selected",
            "nav_left_Referral_Program",
            "nav_left_Share_Link",
            "nav_left_My_profile",
            "nav_left_Push_notifications",
            "nav_left_Settings",
            "notifications_page_pop_up_header_warning",
            "error_warning_no_connection",
            "OK",
            "nav_left_nav_left_Referral_Link_full",
            "nav_bottom_HOME",
            "nav_bottom_Discover",
            "nav_bottom_Rewards",
            "nav_bottom_Notifications"
        )

    override fun setLocalization(texts: Map<String, String>) {
        // Stored before the drawer and menu setup below, because those read localizedStrings
        // rather than the map passed in.
        localizedStrings = texts
        requireView().findViewById<TextView>(R.id.buildings_title)?.text =
            texts["nav_left_Buildings"]
        requireView().findViewById<TextView>(R.id.drawer_my_profile_bottom_header)?.text =
            texts["nav_left_Referral_Program"]
        requireView().findViewById<TextView>(R.id.drawer_my_profile_share_info)?.text =
            texts["nav_left_nav_left_Referral_Link_full"]
        requireView().findViewById<AppCompatButton>(R.id.drawer_share_link_button)?.text =
            texts["nav_left_Share_Link"]
        initDrawerNavigation()
        initDrawerFooter()
        // Retitles only the bottom-bar entries that exist when this runs.
        for (i in 0 until bottom_nav_view.menu.size()) {
            setMenuItemTitle(bottom_nav_view.menu.getItem(i))
        }
    }

    /**
     * Home, Discover, Rewards and Notifications get localized titles. Spotlight and any other id
     * keep their current title.
     */
    private fun setMenuItemTitle(menuItem: MenuItem) {
        menuItem.title = when (menuItem.itemId) {
            R.id.bottom_nav_home -> localizedStrings?.get("nav_bottom_HOME")
            R.id.bottom_nav_discover -> localizedStrings?.get("nav_bottom_Discover")
            R.id.bottom_nav_rewards -> localizedStrings?.get("nav_bottom_Rewards")
            R.id.bottom_nav_notifications -> localizedStrings?.get("nav_bottom_Notifications")
            R.id.bottom_nav_spotlight -> menuItem.title
            else -> menuItem.title
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After returning from the overlay permission screen, a toast appears if drawing over
        // other apps is still not allowed.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE &&
            !Settings.canDrawOverlays(activity)
        ) {
            Toast.makeText(activity, getString(R.string.cannot_react), Toast.LENGTH_SHORT).show()
        }
    }

    override fun manageNotificationIconBadge(isVisible: Boolean) {
        // getOrCreateBadge reuses an existing badge. The primary-color background is applied only
        // while the fragment's context is non-null.
        if (isVisible) {
            bottom_nav_view.getOrCreateBadge(R.id.bottom_nav_notifications)
                .apply {
                    this.isVisible = true
                    if (context != null) {
                        backgroundColor = primaryColor
                    }
                }
        } else {
            bottom_nav_view.removeBadge(R.id.bottom_nav_notifications)
        }
    }

    /**
     * Forwards to every child fragment that implements ParentFragmentCallback; other children are
     * skipped.
     */
    override fun updateDefaultBuilding() {
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is ParentFragmentCallback) {
                fragment.updateDefaultBuilding()
            }
        }
    }

    /**
     * Styles each drawer menu item, then routes taps. Notifications, profile and settings open
     * their activities and return true, which marks the tap as handled. Any other id returns
     * false.
     */
    private fun initDrawerNavigation() {
        val menu = requireView().findViewById<NavigationView>(R.id.navigation_view).menu
        for (i in 0 until menu.size()) {
            initDrawerMenuItem(menu.getItem(i))
        }
        requireView().findViewById<NavigationView>(R.id.navigation_view)
            .setNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.drawer_nav_notifications -> NotificationsSettingsV2Activity.navigate(activity)
                    R.id.drawer_nav_profile -> ProfileActivity.navigate(activity)
                    R.id.drawer_nav_settings -> SettingsActivity.navigate(activity)
                    else -> return@setNavigationItemSelectedListener false
                }
                return@setNavigationItemSelectedListener true
            }
    }

    /**
     * Applies only when the item's action view is a DrawerMenuItem, and only for the three known
     * ids. Other items are left as they are.
     */
    private fun initDrawerMenuItem(menuItem: MenuItem) {
        with(menuItem.actionView as? DrawerMenuItem) {
            this@with?.let {
                when (menuItem.itemId) {
                    R.id.drawer_nav_notifications -> {
                        it.setItemTextAndIcon(
                            localizedStrings?.get("nav_left_Push_notifications"),
                            fontsProvider.bodyFont,
                            colorsProvider.defaultTextColor,
                            R.drawable.ic_drawer_notifications
                        )
                    }
                    R.id.drawer_nav_profile -> {
                        it.setItemTextAndIcon(
                            localizedStrings?.get("nav_left_My_profile"),
                            fontsProvider.bodyFont,
                            colorsProvider.defaultTextColor,
                            R.drawable.ic_drawer_my_profile
                        )
                    }
                    R.id.drawer_nav_settings -> {
                        it.setItemTextAndIcon(
                            localizedStrings?.get("nav_left_Settings"),
                            fontsProvider.bodyFont,
                            colorsProvider.defaultTextColor,
                            R.drawable.ic_drawer_settings
                        )
                    }
                }
            }

        }
    }

    /**
     * Starts the grow-in animation, installs a fresh pager adapter with paging off, and sends each
     * bottom-bar tap to the presenter. Returning true lets the bar show the tapped item as
     * selected.
     */
    private fun initBottomNavigationBar() {
        animateBottomNavigationView()

        view_pager?.let { viewPager ->
            viewPager.adapter = TabPageAdapter(childFragmentManager)
            viewPager.isPagingEnabled = false
        }

        bottom_nav_view?.let { navigationView ->
            navigationView.setOnNavigationItemSelectedListener { item ->
                presenter.handleBottomNavigationClick(item.itemId)
                true
            }
        }
    }

    /**
     * Animates the bar's height from 0 to default_bottom_navigation_height after a start delay, at
     * linear speed. With a 150 px target the bar is 75 px tall halfway through. Each step sets
     * layoutParams height and requests a layout, and the null checks cover a view that is already
     * gone.
     */
    private fun animateBottomNavigationView() {
        ValueAnimator.ofInt(
            0,
            resources.getDimensionPixelSize(R.dimen.default_bottom_navigation_height)
        ).apply {
            duration = resources.getLong(R.integer.initial_scroll_animation_duration)
            interpolator = LinearInterpolator()
            startDelay = resources.getLong(R.integer.initial_scroll_animation_delay)
            addUpdateListener { animator ->
                bottom_nav_view?.run {
                    layoutParams?.run {
                        height = animator.animatedValue as Int
                    }
                }
                bottom_nav_view?.requestLayout()
            }
            start()
        }
    }

    private fun initDrawerHeader() {
        findChildOfHeaderView<ConstraintLayout>(R.id.drawer_header)?.let {
            it.apply {
                setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
            }
        }
        findChildOfHeaderView<ImageButton>(R.id.drawer_close_button)?.setOnClickListener {
            drawer_layout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Looks up a view inside the first header of the navigation view; the result is null when the
     * id is absent there.
     */
    private fun <T : View> findChildOfHeaderView(id: Int): T? =
        requireView().findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
            .findViewById(id)

    /**
     * The selected farm is stored in shared preferences as JSON under SELECTED_FARM and parsed
     * with Gson. With a description such as North, the label reads the localized prefix, a space,
     * then North on a primary-color background. Without a farm or description the label is hidden.
     */
    private fun initDrawerFooter() {
        val selectedFarm = sharedPreferences.getString(SELECTED_FARM, null)?.let { farm ->
            Gson().fromJson(farm, FarmEntity::class.java)
        }
        selectedFarm?.description?.let { description ->
            requireView().findViewById<TextView>(R.id.drawer_selected_farm)
                ?.setBackgroundColor(primaryColor)
            requireView().findViewById<TextView>(R.id.drawer_selected_farm)?.text =
                "${localizedStrings?.get("nav_left_Farm_Selected")} $description"
        } ?: run {
            requireView().findViewById<TextView>(R.id.drawer_selected_farm)?.visibility = View.GONE
        }
        requireView().findViewById<AppCompatButton>(R.id.drawer_share_link_button)?.apply {
            background = requireContext().getRippleDrawable(
                primaryColor
            )
            // The share button only asks the presenter to create a referral link.
            setOnClickListener {
                presenter.createReferralLink()
            }
        }
    }

    /**
     * Title, message and button text come from the cached localized strings, so they are null
     * before setLocalization has run.
     */
    fun showDialogForNoConnection() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("notifications_page_pop_up_header_warning"))
            .setMessage(localizedStrings?.get("error_warning_no_connection"))
            .setPositiveButton(
                localizedStrings?.get("OK"),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
            .setCancelable(true).show()
    }

    companion object {
        private const val OVERLAY_PERMISSION_REQ_CODE = 1212
        /**
         * Shared-preferences key read by initDrawerFooter.
         */
        const val SELECTED_FARM = "selected_farm"
        /**
         * Arguments key read by getDeepLinkParams.
         */
        const val DEEPLINK_PARAMS = "deeplink_params"

        /**
         * Sets no arguments, so getDeepLinkParams returns null unless arguments are set
         * afterwards.
         */
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    /**
     * Built on first access from the application's component, which requires the application to be
     * an HqoApplication.
     */
    private val component: MainComponent by lazy {
        DaggerMainComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onCreate registers
     * it. The action check ignores any other intent that reaches it.
     */
    private val openSecondaryContentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "open_secondary_content") {
                selectBottomNavigationItem(R.id.bottom_nav_spotlight)
            }
        }
    }
}
