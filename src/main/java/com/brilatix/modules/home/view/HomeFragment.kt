/*
 * Runs the home screen: a collapsing header with a backdrop image and building logo, a horizontal
 * list of building modules, a promoted article tile and a paged list of article categories. The
 * presenter drives it through the HomeContract.View methods. onCreateView sets and scales the
 * backdrop. onViewCreated asks the presenter for data and wires the toolbar, the lists, scroll
 * paging and pull-to-refresh, after which the presenter pushes results back through
 * setBuildingData, setModules, setCategories and setPromotedArticle. The flags tuneToolbar and
 * traitsAdapter are reset for each new view so that one-time setup runs again per view, while
 * categoryAdapter and lastVerticalOffset survive view recreation. The "use-old-home-screen-ui"
 * argument selects both the layout and the module adapter, and it defaults to the old UI.
 */
package com.brilatix.modules.home.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getBitmapFromInternalStorage
import com.brilatix.core.utils.extensions.getLong
import com.brilatix.core.utils.extensions.getStatusBarHeight
import com.brilatix.core.utils.extensions.scheduleOnMainThread
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.core.utils.extensions.toTransitionPair
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.mobileaccess.utils.extentions.isBackgroundLocationPermissionGranted
import com.brilatix.modules.home.adapter.CategoriesAdapter
import com.brilatix.modules.home.adapter.HomeModuleAdapter
import com.brilatix.modules.home.adapter.HomeModuleV1Adapter
import com.brilatix.modules.home.adapter.NestedScrollViewOnScrollListenerAdapter
import com.brilatix.modules.home.adapter.getEmptyTraitsList
import com.brilatix.modules.home.contract.HomeContract
import com.brilatix.modules.home.di.DaggerHomeComponent
import com.brilatix.modules.home.presenter.HomePresenter
import com.brilatix.modules.main.ChildFragmentCallback
import com.brilatix.modules.main.ParentFragmentCallback
import com.brilatix.utils.themeprovider.ThemeProviderFactory

import java.util.UUID

import javax.inject.Inject

import kotlin.math.roundToInt

import timber.log.Timber

/**
 * Also registers itself as an app bar offset listener, between onResume and onPause, to enable
 * pull-to-refresh only while the header is fully expanded.
 */
class HomeFragment :
    BaseFragment<HomePresenter, HomeContract.View>(),
    HomeContract.View,
    ParentFragmentCallback,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Built on first access, from injectDependencies, so the fragment must be attached to an
     * activity whose application is the app's own class; otherwise the cast fails.
     */
    private val component by lazy {
        DaggerHomeComponent.factory().create(
            (this.activity?.application as HqoApplication).component,
            this
        )
    }

    /**
     * Stays null until the first setModules call on the current view. onViewCreated sets it back
     * to null so a recreated view gets a fresh adapter bound to its own RecyclerView.
     */
    private var traitsAdapter: BaseAdapter<TraitEntity>? = null

    /**
     * Holds the category paging state. It is cleared on pull-to-refresh and on building change so
     * paging restarts from the beginning.
     */
    private var onScrollListener: NestedScrollViewOnScrollListenerAdapter? = null

    /**
     * Null until setLocalization runs; before that, dialog texts and the See-all label resolve to
     * null.
     */
    private var localizedStrings: Map<String, String>? = null

    /**
     * One instance per fragment, kept across view recreation, so the category list survives the
     * view being rebuilt; only its layout manager is created anew in onViewCreated.
     */
    private val categoryAdapter: CategoriesAdapter by lazy {
        createCategoryAdapter(this)
    }

    //region communication with other views
    private var callback: ChildFragmentCallback? = null
    //endregion

    @Inject
    lateinit var gecinaIconsProvider: GecinaIconsProvider

    override val subscribeToBackPressedDispatcher = false

    /**
     * Last app bar offset given to scaleBackgroundImage, reused in onCreateView so a recreated
     * backdrop keeps the same scale.
     */
    private var lastVerticalOffset = 0

    /**
     * Guards the one-time toolbar setup in setBuildingData; false again for every new view.
     */
    private var tuneToolbar = false

    /**
     * The new layout is used only when arguments exist and the flag is explicitly false. No
     * arguments, a missing key or true all select the v1 layout.
     */
    override val layoutId: Int get() = when {
        arguments == null || arguments?.getBoolean(
            "use-old-home-screen-ui",
            true
        ) == true -> R.layout.fragment_home_v1
        else -> R.layout.fragment_home
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the parent fragment to implement ChildFragmentCallback; with any other parent,
        // or none, this cast throws.
        callback = parentFragment as ChildFragmentCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The backdrop takes the bitmap passed in the arguments if one is present, otherwise the
        // stored default background file; if neither exists it keeps whatever image the layout
        // gives it. It is then scaled with the remembered offset so it matches the header's last
        // collapse state.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            val backdrop = findViewById<ImageView>(R.id.home_backdrop)
            (arguments?.getParcelable<Bitmap>(BACKGROUND_BITMAP)
                ?.also { setSplashBackground(backdrop, it) }
                ?: requireContext().getBitmapFromInternalStorage("default_app_background.png")
                    ?.also { setSplashBackground(backdrop, it) })
            backdrop.requestLayout()
            scaleBackgroundImage(backdrop, lastVerticalOffset)
            executeTransitionAnimation(findViewById(R.id.home_backdrop))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset before anything else so the presenter's later callbacks treat this view as new and
        // redo the toolbar setup and adapter creation.
        tuneToolbar = false
        traitsAdapter = null
        super.onViewCreated(view, savedInstanceState)

        // Loading is asynchronous from the fragment's point of view; results arrive through the
        // set* methods below.
        presenter.loadData(arguments)

        callback?.apply {
            enableHomeButton(requireView().findViewById(R.id.home_toolbar))
            initDrawer(requireView().findViewById(R.id.home_toolbar))
            // Cleared so the toolbar shows no title of its own.
            requireView().findViewById<Toolbar>(R.id.home_toolbar)?.title = ""
        }

        requireView().findViewById<TextView>(R.id.view_all_building_apps).setOnClickListener {
            presenter.handleOpenAllModulesClick(arguments)
        }

        // The same categoryAdapter is attached to each new RecyclerView, but it gets a new layout
        // manager every time.
        requireView().findViewById<RecyclerView>(R.id.articles_sections_list)?.adapter = categoryAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.articles_sections_list)?.layoutManager = layoutManager

        addOnScrollListener()

        // A refresh first empties the paging state and the category list so updateContent refills
        // from the first page. The spinner is switched off at once instead of waiting for the
        // data.
        requireView().findViewById<SRHorizontalRecyclerLayout>(R.id.swipe_refresh_layout)?.setOnRefreshListener {
            onScrollListener?.clear()
            categoryAdapter.submitList(null)
            presenter.updateContent()
            requireView().findViewById<SRHorizontalRecyclerLayout>(R.id.swipe_refresh_layout)
                .isRefreshing = false
        }
        // Scanning is started here and again in onResume. It is stopped in onPause only when
        // background location permission is missing, and always in onDestroy.
        presenter.startReaderScanning()
    }

    /**
     * The promo tile gets the body font only when one is available; the two text views are passed
     * through applyToViews either way.
     */
    override fun applyFonts() {
        fontsProvider.getBodyFont().applyToViews(
            requireView().findViewById(R.id.building_apps_title),
            requireView().findViewById(R.id.view_all_building_apps)
        )

        fontsProvider.getBodyFont()?.let {
            requireView().findViewById<PromoTileView>(R.id.promo_tile_view).setFont(it)
        }

        fontsProvider.applyToCollapsingToolbar(requireView().findViewById(R.id.home_collapsing))
    }

    override fun applyColors() {
        colorsProvider.getDefaultTextColor().setColorToViews(
            requireView().findViewById(R.id.building_apps_title)
        )
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so the fragment listens to offsets only while
        // resumed.
        requireView().findViewById<AppBarLayout>(R.id.home_appbar)?.addOnOffsetChangedListener(this)
        presenter.startReaderScanning()
    }

    override fun onPause() {
        // With background location permission, scanning keeps running while the screen is paused.
        if (!requireContext().isBackgroundLocationPermissionGranted()) {
            Timber.d("HomeFragment - No background permission. Stopping scanning service")
            presenter.stopScanning()
        }
        super.onPause()
        requireView().findViewById<AppBarLayout>(R.id.home_appbar)?.removeOnOffsetChangedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stopReaderScanning()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Pull-to-refresh works only at offset 0, the fully expanded header; any collapse gives a
        // negative offset and disables it.
        requireView().findViewById<SRHorizontalRecyclerLayout>(R.id.swipe_refresh_layout)?.isEnabled =
            verticalOffset == 0
    }

    /**
     * On a building change all content is cleared: the categories, an empty placeholder list for
     * modules, and the hidden promo tile. Paging is reset and presenter.onViewCreated then reloads
     * for the new building.
     */
    override fun updateDefaultBuilding() {
        categoryAdapter.submitList(null)
        traitsAdapter?.submitList(getEmptyTraitsList())
        requireView().findViewById<PromoTileView>(R.id.promo_tile_view).setVisible(false)

        onScrollListener?.clear()
        presenter.onViewCreated()
    }

    override fun setBuildingData(themeEntity: ThemeEntity) {
        val themeProviderFactory = ThemeProviderFactory(requireContext(), themeEntity)
        // The scroll listener, toolbar margins, first scroll animation and offset listener are set
        // up only once for each view. Running setToolbarMargins again would add the status bar height to the
        // margin a second time, and another offset listener would be added each time.
        if (!tuneToolbar) {
            tuneToolbar = true
            val (openColorIcon, closeColorIcon) = themeProviderFactory.getCollapsedColorsForIcons()
            val (openColorLogo, closeColorLogo) = themeProviderFactory.getCollapsedColorsForLogo()
            val isNeedChangeToolbar = themeProviderFactory.isNeedChangeToolbar()
            tuneCollapsedToolbar(openColorIcon, closeColorIcon, openColorLogo, closeColorLogo, isNeedChangeToolbar)
        }

        // Unlike the toolbar setup, the images are applied on every call, so a new theme replaces
        // the previous header, portfolio logo and building logo.
        themeProviderFactory.setHeaderBackground(
            requireView().findViewById<ImageView>(R.id.home_backdrop)
        )
        themeProviderFactory.setPortfolioLogoDrawable(
            requireView().findViewById<ImageView>(R.id.home_portfolio)
        )
        themeProviderFactory.setLogoDrawable(
            requireView().findViewById<ImageView>(R.id.home_screen_building_logo),
            requireView().findViewById<Space>(R.id.circle_collapsed_target)
        )
    }

    /**
     * Each page the listener requests is passed to loadCategories; setCategories then reports back
     * through dataLoaded, or through stopLoadingOnEmptyResult when a page comes back empty.
     */
    private fun addOnScrollListener() {
        onScrollListener = object : NestedScrollViewOnScrollListenerAdapter() {
            override fun onLoadMore(currentPage: Int) {
                Timber.i("load page - $currentPage")
                presenter.loadCategories(currentPage)
            }
        }.also {
            requireView().findViewById<NestedScrollView>(R.id.home_screen_content_list).setOnScrollChangeListener(it)
        }
    }

    override fun injectDependencies() {
        // First access to the lazy component happens here, so this must run after the fragment is
        // attached.
        component.inject(this)
    }

    override fun getViewForBind(): HomeContract.View {
        return this
    }

    override fun setModules(items: MutableList<TraitEntity>, themeEntity: ThemeEntity?, isGecinaBuilding: Boolean) {
        // The adapter is created once per view and follows the same flag rule as layoutId, so the
        // adapter always matches the inflated layout. The v1 adapter forwards the fragment
        // arguments on a module click, while the new adapter passes null.
        if (traitsAdapter == null) {
            val themeProviderFactory = ThemeProviderFactory(requireContext(), themeEntity)

            traitsAdapter = if (arguments == null || arguments?.getBoolean(
                    "use-old-home-screen-ui",
                    true
                ) == true
            ) {
                HomeModuleV1Adapter(
                    { presenter.handleModuleClick(it, arguments, mutableMapOf()) },
                    if (requireContext().getString(R.string.module_name_gecina)
                            .equals("pike4", true) && isGecinaBuilding
                    ) {
                        themeProviderFactory.getUtilityBackgroundDrawableGecina()
                    } else {
                        themeProviderFactory.getUtilityBackgroundDrawable()
                    },
                    themeProviderFactory.getUtilityIconColor(),
                    fontsProvider, gecinaIconsProvider, isGecinaBuilding
                )
            } else {
                HomeModuleAdapter(
                    { presenter.handleModuleClick(it, null, mutableMapOf()) },
                    themeProviderFactory.getUtilityBackgroundDrawable(),
                    themeProviderFactory.getUtilityIconColor(),
                    fontsProvider, gecinaIconsProvider, isGecinaBuilding
                )
            }?.apply {
                // Stable ids depend on each item's id; the See-all item gets a random UUID, so it
                // never collides with real modules.
                setHasStableIds(true)
            }

            requireView().findViewById<RecyclerView>(R.id.home_top_modules_list).adapter = traitsAdapter
        }

        // The caller's list is modified in place: a See-all item is appended at the end. An empty
        // list gets none, so no lone See-all tile is shown.
        if (items.isNotEmpty()) {
            items.add(getSeeAllElementForV1())
        }

        traitsAdapter?.submitList(items)
    }

    override fun setCategories(list: List<CategoryDataEntity>?) {
        // Pages accumulate: the adapter's current items plus the new page, de-duplicated by uuid
        // and with categories without contents dropped.
        val oldList: MutableList<CategoryDataEntity> =
            categoryAdapter.currentList.toMutableList()
        // A null list changes nothing. An empty page stops further paging but is still reported as
        // loaded. Example: current [A, B] and page [B2 with B's uuid, C with empty contents] give
        // [A, B], because distinctBy keeps the first occurrence.
        list?.let { list ->
            if (list.isEmpty())
                onScrollListener?.stopLoadingOnEmptyResult()
            onScrollListener?.dataLoaded()
            oldList.addAll(list)
            oldList.distinctBy { it.uuid }.filter { !it.contents.isNullOrEmpty() }
                .toMutableList()
                .apply {
                    categoryAdapter.submitList(this)
                }
        }
    }

    override fun setPromotedArticle(
        article: CategoryInfoEntity?,
        needScrollToTop: Boolean
    ) {
        // The transition name embeds the article uuid, and the click passes the tile as a shared
        // element pair, so the article screen can animate from this tile. A null article hides the
        // tile.
        article?.let { article ->
            requireView().findViewById<PromoTileView>(R.id.promo_tile_view).apply {
                transitionName = getString(R.string.transition_article_image, article.uuid)
            }
            requireView().findViewById<PromoTileView>(R.id.promo_tile_view)
                .setPromotedArticle(article, true) {
                    presenter.handlePromotedArticleClick(
                        it,
                        mapOf(requireView().findViewById<PromoTileView>(R.id.promo_tile_view).toTransitionPair())
                    )
                }

            requireView().findViewById<PromoTileView>(R.id.promo_tile_view).setVisible(true)
                ?: requireView().findViewById<PromoTileView>(R.id.promo_tile_view).setVisible(false)
        }
            ?: requireView().findViewById<PromoTileView>(R.id.promo_tile_view).setVisible(false)

        // Loading is hidden whether or not an article arrived.
        hideLoading()

        // Scrolling to top resets the content scroll, expands the header without animation, and
        // has the logo behavior recalculate from the expanded state.
        if (needScrollToTop) {
            requireView().findViewById<NestedScrollView>(R.id.home_screen_content_list)?.scrollTo(0, 0)
            requireView().findViewById<AppBarLayout>(R.id.home_appbar)?.setExpanded(true, false)
            requireView().findViewById<AppBarLayout>(R.id.home_appbar)?.invalidate()
            requireView().findViewById<AppBarLayout>(R.id.home_appbar)?.requestLayout()
            (requireView().findViewById<ImageView>(R.id.home_screen_building_logo)
                .layoutParams as? CoordinatorLayout.LayoutParams)?.also { layoutParams ->
                (layoutParams.behavior as? CollapsingImageBehavior)?.recalculation()
            }
        }
    }

    override fun launchIntentForPhone(number: String) {
        Intent(Intent.ACTION_DIAL).apply {
            // The number is parsed as given, with no scheme added, unlike the SMS method below.
            data = Uri.parse(number)
            // Each launcher starts an activity only if one resolves the intent; otherwise the call
            // does nothing.
            if (this.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(this)
            }
        }
    }

    override fun launchIntentForSms(number: String) {
        Intent(Intent.ACTION_SENDTO).apply {
            // The smsto: scheme is prefixed here, so callers pass the bare number.
            data = Uri.parse("smsto:$number")
            if (this.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(this)
            }
        }
    }

    override fun launchIntentForEmail(email: String) {
        Intent(Intent.ACTION_SENDTO).apply {
            // The mailto: URI carries no address; the recipient goes in the EXTRA_EMAIL array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            if (this.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(this)
            }
        }
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun getLocalizationKeys(): List<String> {
        // Keys requested from the localization source; the ones read in this class come back
        // through setLocalization into localizedStrings.
        return listOf(
            "Home_Screen_Home_screen_acceptances_description",
            "Home_Screen_Home_screen_acceptances_title",
            "Home_Screen_Home_screen_i_understand",
            "Home_Screen_See_list",
            "community_forum_terms_of_use",
            "auth_you_agree_to_our",
            "constants_Go_Back",
            "notifications_page_pop_up_header_warning",
            "error_warning_no_connection",
            "OK",
            "Home_Screen_see_more"
        )
    }

    override fun setLocalization(texts: Map<String, String>) {
        // Strings that arrive later do not update a See-all item that was already created; that
        // item gets the new label on the next setModules call.
        localizedStrings = texts
        categoryAdapter.setLocalizedStrings(localizedStrings)
    }

    /**
     * Builds a synthetic trait for the See-all tile. Its type marker appears in two positions and
     * its label in two others, all other fields are null, and each call gets a new random id.
     */
    private fun getSeeAllElementForV1(): TraitEntity =
        TraitEntity(
            UUID.randomUUID().toString(),
            "V1_SEE_LIST_TYPE",
            localizedStrings?.get("Home_Screen_See_list"),
            null,
            V1_SEE_LIST_ICON,
            localizedStrings?.get("Home_Screen_See_list"),
            "V1_SEE_LIST_TYPE",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

    /**
     * Wires the logo behavior's progress callback so that colors follow the collapse progress.
     * ArgbEvaluator blends each channel linearly, so at progress 0.5 a channel going from 0 to 200
     * gives 100. The system bar is dark once progress passes 0 when the theme asks for a toolbar
     * change, and always dark otherwise. The logo is tinted only when both logo colors are
     * non-null, and the navigation icon always follows the icon colors.
     */
    private fun tuneCollapsedToolbar(
        openColorIcon: Int,
        closeColorIcon: Int,
        openColorLogo: Int?,
        closeColorLogo: Int?,
        isNeedChangeToolbar: Boolean
    ) {
        (requireView().findViewById<ImageView>(R.id.home_screen_building_logo).layoutParams
                as? CoordinatorLayout.LayoutParams)?.also { param ->
            (param.behavior as? CollapsingImageBehavior)?.progressListener =
                { currentProgress ->
                    if (isNeedChangeToolbar)
                        setDarkSystemBar(currentProgress > 0)
                    else
                        setDarkSystemBar(true)

                    val progressColorIcon = ArgbEvaluator().evaluate(
                        currentProgress,
                        openColorIcon,
                        closeColorIcon
                    ) as Int

                    if (
                        openColorLogo != null &&
                        closeColorLogo != null
                    ) {
                        val progressColorLogo = ArgbEvaluator().evaluate(
                            currentProgress,
                            openColorLogo,
                            closeColorLogo
                        ) as Int
                        requireView().findViewById<ImageView>(R.id.home_screen_building_logo)
                            .setColorFilter(
                                progressColorLogo,
                                PorterDuff.Mode.SRC_IN
                            )
                    }

                    requireView().findViewById<Toolbar>(R.id.home_toolbar).apply {
                        navigationIcon?.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                progressColorIcon,
                                BlendModeCompat.SRC_ATOP
                            )
                    }
                }
        }

        // These three steps run once per view through the tuneToolbar guard. The offset listener
        // added below is not removed in onPause, so it rescales the backdrop for the whole life of
        // the view.
        setToolbarMargins()
        makeInitialScroll()

        requireView().findViewById<AppBarLayout>(R.id.home_appbar)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
                scaleBackgroundImage(requireView().findViewById<ImageView>(R.id.home_backdrop), i)
            })
    }

    /**
     * Waits the configured delay and then plays the header shrink and the content overlap
     * together. The app bar animator's own delay is set to 0 because the wait already happened
     * here.
     */
    private fun makeInitialScroll() {
        scheduleOnMainThread(
            Runnable {
                // By then the view may be gone: a deep link to another building replaces home at once.
                if (view == null) return@Runnable
                AnimatorSet().apply {
                    playTogether(getHomeAppBarAnimator().apply { startDelay = 0 }, getOverlapTopAnimation())
                    start()
                }
            },
            resources.getLong(R.integer.initial_scroll_animation_delay)
        )
    }

    /**
     * Animates the content's overlayTop from 0 up to the logo behavior's offset, or to 0 when that
     * behavior is missing, so the content slides up over the header. The content view must use
     * AppBarLayout.ScrollingViewBehavior, or the hard cast throws.
     */
    internal fun getOverlapTopAnimation(): Animator {
        val param = requireView().findViewById<NestedScrollView>(R.id.home_screen_content_list)
            .layoutParams as CoordinatorLayout.LayoutParams
        val behavior = param.behavior as AppBarLayout.ScrollingViewBehavior
        val animator = ValueAnimator.ofInt(
            0,
            (requireView().findViewById<ImageView>(R.id.home_screen_building_logo)
                .layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
                (params.behavior as? CollapsingImageBehavior)?.getOffset()
            } ?: 0
        )
        animator.addUpdateListener { animation ->
            val intValue = animation.animatedValue as Int
            // The params are reassigned and a layout is requested on each frame so the new overlap
            // takes effect; view?. skips frames after the view is destroyed.
            behavior.overlayTop = intValue
            param.behavior = behavior
            view?.findViewById<NestedScrollView>(R.id.home_screen_content_list)
                ?.layoutParams = param

            view?.findViewById<NestedScrollView>(R.id.home_screen_content_list)
                ?.requestLayout()
        }
        return animator
    }

    /**
     * Animates the app bar height from its current value to a third of that height plus the bottom
     * navigation height. Example: height 900 px and navigation 150 px give (900 + 150) / 3 = 350
     * px, using integer division.
     */
    internal fun getHomeAppBarAnimator(): Animator {
        val animator = ValueAnimator.ofInt(
            requireView().findViewById<AppBarLayout>(R.id.home_appbar).height,
            (requireView().findViewById<AppBarLayout>(R.id.home_appbar)
                .height.plus(resources.getDimensionPixelSize(R.dimen.default_bottom_navigation_height))) / 3
        )
        animator.startDelay = resources.getLong(R.integer.initial_scroll_animation_delay)
        animator.addUpdateListener { animation ->
            val intValue = animation.animatedValue as Int

            view?.findViewById<AppBarLayout>(R.id.home_appbar)
                ?.apply {
                    this.layoutParams?.height = intValue
                }
            view?.findViewById<AppBarLayout>(R.id.home_appbar)
                ?.requestLayout()
        }
        return animator
    }

    /**
     * Moves the toolbar below the status bar by adding its height to the existing top margin. The
     * same params object is then also set on the top logo container.
     */
    private fun setToolbarMargins() {
        val params = requireView().findViewById<Toolbar>(R.id.home_toolbar)
            .layoutParams as CollapsingToolbarLayout.LayoutParams
        params.topMargin += requireContext().getStatusBarHeight()
        requireView().findViewById<Toolbar>(R.id.home_toolbar).layoutParams = params
        requireView().findViewById<RelativeLayout>(R.id.home_top_logo)?.layoutParams = params
    }

    /**
     * Scales the backdrop through its image matrix and stores the offset for reuse in
     * onCreateView.
     */
    private fun scaleBackgroundImage(image: ImageView, verticalOffset: Int) {
        lastVerticalOffset = verticalOffset
        val matrix = Matrix(image.imageMatrix)
        val drawableWidth = image.drawable.intrinsicWidth
        val drawableHeight = image.drawable.intrinsicHeight
        val viewWidth = image.run { width - paddingLeft - paddingRight }
        val viewHeight = image.run { height - paddingTop - paddingBottom }
        val parallax =
            (image.layoutParams as CollapsingToolbarLayout.LayoutParams).parallaxMultiplier
        val scale: Float
        val dx: Float
        val dy: Float
        // This branch is for an image relatively wider than the view. It scales to the view height
        // plus the offset, which is negative while collapsing, centers the image horizontally and
        // shifts it down by the parallax share. Example: image 2000x1000, view 1080x600, offset
        // -40 and parallax 0.5 give scale 560/1000 = 0.56, dx = (1080 - 1120) * 0.5 = -20 and dy =
        // 40 * 0.5 = 20.
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            scale = (viewHeight + verticalOffset).toFloat() / drawableHeight.toFloat()
            dx = (viewWidth - drawableWidth * scale) * HALF_SIZE_FRACTION
            dy = -verticalOffset * (MAX_SIZE_FRACTION - parallax)
        } else {
            scale = viewWidth.toFloat() / drawableWidth.toFloat()
            dx = MIN_SIZE_FRACTION
            dy = (viewHeight - drawableHeight * scale) * HALF_SIZE_FRACTION
        }
        // Only apply the matrix when the scaled image covers the full view width
        if (viewWidth <= (scale * drawableWidth).roundToInt()) {
            matrix.setScale(scale, scale)
            matrix.postTranslate(dx.roundToInt().toFloat(), dy.roundToInt().toFloat())
            image.imageMatrix = matrix
        }
    }

    private fun setSplashBackground(imageView: ImageView, bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    /**
     * The message is built from a format resource holding the description, building name,
     * agreement phrase and terms text. The terms text becomes a bold, colored link that opens the
     * terms URL through the presenter.
     */
    override fun showDialogForAcceptances(userUuid: String?, buildingName: String?) {
        val termsOfUse = localizedStrings?.get("community_forum_terms_of_use")
        val fullMessageBuilder = SpannableStringBuilder(
            requireContext().getString(
                R.string.dialog_acceptances_description,
                localizedStrings?.get("Home_Screen_Home_screen_acceptances_description"),
                buildingName,
                localizedStrings?.get("auth_you_agree_to_our"),
                termsOfUse
            )
        )
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val widget = view as TextView
                val text = widget.text
                // Moving the selection to 0 and invalidating removes the highlight the click would
                // otherwise leave on the text.
                Selection.setSelection(text as Spannable, 0)
                widget.invalidate()
                presenter.handleTermsOfUseClick(requireContext().getString(R.string.terms_conditions_url))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.color = ContextCompat.getColor(requireContext(), R.color.view_all)
            }
        }

        termsOfUse?.also {
            // The span covers the first occurrence of the terms text in the built message.
            val index = fullMessageBuilder.indexOf(it)
            fullMessageBuilder.setSpan(clickableSpan, index, index + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("Home_Screen_Home_screen_acceptances_title"))
            .setIcon(R.drawable.ic_attention_blue)
            .setMessage(fullMessageBuilder)
            .setPositiveButton(
                localizedStrings?.get("Home_Screen_Home_screen_i_understand")
            ) { d: DialogInterface, _: Int ->
                d.dismiss()
                // Only the positive button records acceptance. Because the dialog cannot be
                // cancelled, the user must pick one of the two buttons.
                presenter.updateCommunityForumAcceptances(userUuid)
            }.setNegativeButton(
                localizedStrings?.get("constants_Go_Back")
            ) { d: DialogInterface, _: Int ->
                d.dismiss()
            }
            .setCancelable(false)
            .show()

        (dialog.findViewById<View>(android.R.id.message) as? TextView)
            ?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showDialogForNoConnection() {
        // Unlike the acceptances dialog, this one can be dismissed with back or an outside tap.
        AlertDialog
            .Builder(requireContext())
            .setTitle(localizedStrings?.get("notifications_page_pop_up_header_warning"))
            .setMessage(localizedStrings?.get("error_warning_no_connection"))
            .setPositiveButton(
                localizedStrings?.get("OK")
            ) { _, _ -> {} }
            .setCancelable(true)
            .show()
    }

    /**
     * BACKGROUND_BITMAP is the argument key read in onCreateView, and the fraction constants feed
     * scaleBackgroundImage.
     */
    companion object {
        const val BACKGROUND_BITMAP = "backroundBitmap"
        const val TRAITS_PARCELABLE = "traits"
        const val THEME_PARCELABLE = "themeContent"
        const val HOME_CONTENT_PARCELABLE = "homeContent"
        const val SECONDARY_CONTENT_BUILDING_PARCELABLE = "secondaryContent"
        const val PROMOTED_ARTICLE_PARCELABLE = "promotedArticle"
        const val WALLET_PARCELABLE = "walletContent"
        const val LOGO_BITMAP = "logoBitmap"
        const val GECINA_BUILDING = "isGecinaBuilding"
        private const val V1_SEE_LIST_ICON = "fas_ellipsis_h"
        private const val MIN_SIZE_FRACTION = 0f
        private const val HALF_SIZE_FRACTION = 0.5f
        private const val MAX_SIZE_FRACTION = 1f
        private const val START_POSITION = 0
    }
}
