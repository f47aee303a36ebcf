/*
 * Drives the main screen: it picks which bottom-navigation tabs to show, chains the startup loads
 * of buildings, theme, default building and user info, and routes incoming deep links to tabs,
 * content, modules or a building switch. Repository streams are subscribed here, and their results
 * are pushed to the bound view or handed to the router. Every view call goes through a nullable
 * reference, so results that arrive after unbindView are dropped. The sorted screenItems set is
 * shared state. loadScreens and its helpers add the rewards and spotlight tabs to it and replace
 * the home tab's arguments, and the navigation handlers turn item ids into positions in that same
 * set. Startup is ordered: the theme loads only after buildings succeed or fail, and the default
 * building and user info load only after the theme settles.
 */
package com.brilatix.modules.main.presenter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.os.bundleOf
import com.brilatix.R
import com.brilatix.app.data.track.entities.TrackContentType
import com.brilatix.core.data.repository.Resource
import com.brilatix.core.data.repository.Status
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.entities.track.TrackEventType
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.entities.track.TrackEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.entities.wallet.WalletDataEntity
import com.brilatix.modules.articleview.ArticleType
import com.brilatix.modules.discover.view.DiscoverFragment
import com.brilatix.modules.home.ModuleRoutes
import com.brilatix.modules.home.view.HomeFragment
import com.brilatix.modules.main.DeepLinkKeys
import com.brilatix.modules.main.DeepLinkScreen
import com.brilatix.modules.main.DeepLinkUtilityButton
import com.brilatix.modules.main.ScreenItem
import com.brilatix.modules.main.ScreenItemPosition
import com.brilatix.modules.main.contract.MainContract
import com.brilatix.modules.maintenance.view.MaintenanceFragment
import com.brilatix.modules.notifications.view.NotificationsFragment
import com.brilatix.modules.reward.view.RewardFragment
import com.brilatix.modules.spotlight.view.SpotlightFragment
import com.brilatix.modules.updateblocker.view.UpdateBlockerFragment
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.CompaniesRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.TrackRepository
import com.brilatix.services.TraitsRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.services.WalletRepository
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import timber.log.Timber
import java.util.SortedSet
import javax.inject.Inject

/**
 * Receives all collaborators through injection. context and router are internal rather than
 * private, so other classes in the same module can reach them.
 */
class MainPresenter @Inject constructor(
    internal val context: Context,
    internal val router: MainContract.Router,
    private val sharedPreferences: SharedPreferences,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val themeRepository: ThemeRepository,
    private val userInfoRepository: UserInfoRepository,
    private val companiesRepository: CompaniesRepository,
    private val localizationProvider: LocalizedStringsProvider,
    private val trackRepository: TrackRepository,
    private val traitsRepository: TraitsRepository,
    private val walletRepository: WalletRepository,
    private val gecinaIconsProvider: GecinaIconsProvider
) : MainContract.Presenter {

    /**
     * Stays null when the bound object is not a MainContract.View, and is reset to null by
     * unbindView. Every view? call then does nothing.
     */
    private var view: MainContract.View? = null

    /**
     * Built on first access, so the home-screen preference is read at that moment and not at
     * construction. sortedSetOf orders items by ScreenItem's own comparison, not by insertion
     * order. An added item that compares equal to one already present is ignored. Tab positions
     * used by the navigation handlers are indexes in this order.
     */
    private val screenItems: SortedSet<ScreenItem> by lazy {
        sortedSetOf(
            ScreenItem(
                id = R.id.bottom_nav_home,
                title = context.getString(R.string.title_home),
                iconUrl = null,
                iconResId = R.drawable.ic_home,
                position = ScreenItemPosition.HOME,
                className = HomeFragment::class.qualifiedName!!,
                fragmentArguments = bundleOf(
                    "use-old-home-screen-ui" to sharedPreferences.getBoolean("use-old-home-screen-ui", true)
                )
            ),
            ScreenItem(
                id = R.id.bottom_nav_discover,
                title = context.getString(R.string.title_discover),
                iconUrl = null,
                iconResId = R.drawable.ic_discover,
                position = ScreenItemPosition.DISCOVER,
                className = DiscoverFragment::class.qualifiedName!!
            ),
            ScreenItem(
                id = R.id.bottom_nav_notifications,
                title = context.getString(R.string.title_notifications),
                iconUrl = null,
                iconResId = R.drawable.ic_drawer_notifications,
                position = ScreenItemPosition.NOTIFICATIONS,
                className = NotificationsFragment::class.qualifiedName!!
            )
        )
    }

    /**
     * loadDefaultBuilding compares against this initial value to tell its first result apart from
     * later ones. Only later results that differ trigger updateDefaultBuilding on the view.
     */
    private var defaultBuildingUuid: String? = ""

    /**
     * The buildings subscription is the only one kept, so that loadBuildings and unbindView can
     * dispose it. All other subscriptions in this class are not stored.
     */
    private var buildingsDisposable: Disposable? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A safe cast, so binding an unrelated BaseView leaves the presenter with no view instead
        // of throwing.
        this.view = view as? MainContract.View
    }

    override fun unbindView() {
        // Stops buildings emissions from calling the startup callback chain after the view is
        // gone.
        buildingsDisposable?.dispose()
        view = null
    }

    // ACTIVITY CREATION

    override fun onViewCreated() {
        // Runs alongside the buildings chain, not inside it, so localized strings can reach the
        // view before buildings or the theme finish.
        loadLocalization(view?.getLocalizationKeys())
        // Nested callbacks fix the order: the theme waits for buildings, and the default building
        // and user info wait for the theme. loadBuildings and loadTheme invoke their callback on
        // error too, so a failed step does not stall the chain.
        loadBuildings {
            loadTheme {
                loadDefaultBuilding()
                loadUserInfo()
            }
        }
        // Runs right after the asynchronous loads are started, not after they finish.
        sharedPreferences.edit().remove("HqOAppInstanceUUID").apply()
    }

    override fun loadLocalization(keys: List<String>?) {
        // A null key list skips the lookup entirely. The view then gets no localization from this
        // call.
        keys?.let {
            localizationProvider.getValues(it) { localizedStrings ->
                view?.setLocalization(localizedStrings)
            }
        }
    }

    override fun openSplash(
        backgroundBitmap: Bitmap?,
        logoBitmap: Bitmap?,
        deepLinkParams: JSONObject?
    ) {
        // The loading state is hidden before navigating, so the splash screen is not opened on top
        // of a progress indicator.
        view?.hideLoading()
        router.openSplashScreen(backgroundBitmap, logoBitmap, deepLinkParams)
    }

    override fun loadScreens(bundle: Bundle?) {
        // Branches are tried top to bottom and only the first match runs. Maintenance therefore
        // overrides the update blocker, and both override every tab setup. These two also clear
        // the bundle and show a single item instead of the tab set.
        when {
            sharedPreferences.getBoolean("MAINTENANCE_MODE", false) -> {
                bundle?.clear()
                setMaintenanceScreen()
            }
            sharedPreferences.getBoolean(
                "UPDATE-BLOCKER",
                false
            ) -> {
                bundle?.clear()
                setUpdateBlockerScreen()
            }
            // Taken only when the stored flag is true and the bundle has content. The rewards tab
            // still appears only if that bundle's walletContent balance is above zero. This branch
            // never rewrites the flag.
            sharedPreferences.getBoolean(HAS_REWARDS, false) && bundle != null && !bundle.isEmpty -> {
                setScreenItemsWithRewards(bundle)
            }
            // With an empty bundle, the wallet is fetched: loading and data-less emissions are
            // skipped, and the first usable one is zipped with the default building. If the wallet
            // stream ends or fails first, firstOrError errors, and the plain screenItems are shown
            // without rewards or spotlight.
            bundle != null && bundle.isEmpty -> {
                walletRepository.loadWallet()
                    .skipWhile { it.status != Status.SUCCESS || it.data == null }
                    .firstOrError()
                    .zipWith(
                        buildingsPublicRepository.getDefaultBuilding(),
                        { walletData, defaultBuilding -> Pair(walletData, defaultBuilding) })
                    .subscribe({
                        // The fetched data is written into the same bundle, which then becomes the
                        // home tab's arguments in setScreenItemsWithRewards.
                        bundle.putParcelable("walletContent", it.first.data)
                        bundle.putParcelable("secondaryContent", it.second)
                        setScreenItemsWithRewards(bundle)
                    }, {
                        Timber.e(it)
                        view?.setScreenItems(screenItems)
                    })
            }
            // A non-null result also smart-casts bundle to non-null inside this branch.
            bundle?.getParcelable<WalletDataEntity>("walletContent") != null -> {
                // Saves whether the balance is positive, for example a pointBalance of 150 stores
                // true and 0 stores false. A later call with a non-empty bundle then takes the
                // earlier branch when the flag is true, or falls through to here otherwise.
                if ((bundle.getParcelable<WalletDataEntity>("walletContent")?.pointBalance
                        ?: EMPTY_BALANCE) > EMPTY_BALANCE
                ) {
                    sharedPreferences.edit().putBoolean(HAS_REWARDS, true).apply()
                } else {
                    sharedPreferences.edit().putBoolean(HAS_REWARDS, false).apply()
                }
                setScreenItemsWithRewards(bundle)
            }
            else -> {
                // The bundle replaces the home tab's original arguments below. The home-screen
                // flag is copied into it first so the home fragment still receives it.
                bundle?.putBoolean(
                    "use-old-home-screen-ui",
                    sharedPreferences.getBoolean("use-old-home-screen-ui", true)
                )
                bundle?.let { arguments ->
                    screenItems.firstOrNull { it.id == R.id.bottom_nav_home }
                        ?.fragmentArguments = arguments
                }
                // A spotlight tab is added only when the bundle carries a building under
                // secondaryContent. Otherwise the set keeps whatever it already holds.
                bundle?.getParcelable<BuildingEntity?>("secondaryContent")
                    ?.let { buildingEntity -> screenItems.add(createSpotlightItem(buildingEntity)) }
                view?.setScreenItems(screenItems)
            }
        }
    }

    private fun setScreenItemsWithRewards(bundle: Bundle?) {
        // Adds the rewards tab only for a strictly positive balance. A missing bundle, missing
        // wallet or null balance all fall back to EMPTY_BALANCE and fail the check.
        if ((bundle?.getParcelable<WalletDataEntity>("walletContent")?.pointBalance
                ?: EMPTY_BALANCE) > EMPTY_BALANCE
        ) {
            screenItems.add(
                ScreenItem(
                    id = R.id.bottom_nav_rewards,
                    title = context.getString(R.string.title_rewards),
                    iconUrl = null,
                    iconResId = R.drawable.ic_rewards,
                    position = ScreenItemPosition.REWARDS,
                    className = RewardFragment::class.qualifiedName!!
                )
            )
        }
        bundle?.getParcelable<BuildingEntity?>("secondaryContent")
            ?.let { buildingEntity -> screenItems.add(createSpotlightItem(buildingEntity)) }
        // Same argument handover as the fallback branch of loadScreens: the bundle gets the home
        // flag and then becomes the home tab's arguments.
        bundle?.putBoolean(
            "use-old-home-screen-ui",
            sharedPreferences.getBoolean("use-old-home-screen-ui", true)
        )
        bundle?.let { arguments ->
            screenItems.firstOrNull { it.id == R.id.bottom_nav_home }
                ?.fragmentArguments = arguments
        }
        view?.setScreenItems(screenItems)
    }

    private fun createSpotlightItem(buildingEntity: BuildingEntity): ScreenItem {
        // The building decides how the tab icon is built. When the check is true, iconUrl is null
        // and iconResId comes from the icons provider, or from ic_discover if the provider returns
        // null. Otherwise iconUrl is the secondary content's image URL and iconResId is
        // ic_discover.
        val shouldUseGecinaIcons = shouldUseGecinaIcons(buildingEntity)
        val secondaryContent = buildingEntity.secondaryContent
        return ScreenItem(
            id = R.id.bottom_nav_spotlight,
            title = buildingEntity.secondaryContent?.name ?: "",
            iconUrl = if (shouldUseGecinaIcons) null else secondaryContent?.imageUrl,
            iconResId = (if (shouldUseGecinaIcons) gecinaIconsProvider.getIcon("Spotlight tab") else null) ?: R.drawable.ic_discover,
            position = ScreenItemPosition.SECONDARY_CONTENT,
            className = SpotlightFragment::class.qualifiedName!!,
            fragmentArguments = bundleOf("title" to buildingEntity.secondaryContent?.name)
        )
    }

    /**
     * Determines whether to display Gecina icons in the navigation menu.
     *
     * This method checks if the module name is "pike4" and if the building's UUID
     * exists in the list of Gecina building UUIDs.
     *
     * @param buildingEntity The entity representing the building to check for Gecina-specific features.
     * @return `true` if the following conditions are met:
     *  - module name "pike4"
     *  - uuid from [buildingEntity] exists in the list from [R.array.gecina_buildings_uuids]
     *  `false` otherwise.
     */
    private fun shouldUseGecinaIcons(buildingEntity: BuildingEntity): Boolean {
        val moduleName = context.getString(R.string.module_name_gecina)
        // The second argument ignores case, so any capitalisation of the string matches.
        if (moduleName.equals("pike4", true)) {
            val gecinaBuildingsUuids = context.resources.getStringArray(R.array.gecina_buildings_uuids)
            // The match is exact and case-sensitive against the resource array. A null uuid is
            // never found, so it yields false.
            if (gecinaBuildingsUuids.contains(buildingEntity.uuid)) {
                return true
            }
        }
        return false
    }

    /**
     * Shows only this one item through setSingleScreenItem. The shared screenItems set is left
     * untouched.
     */
    private fun setMaintenanceScreen() = view?.setSingleScreenItem(
        setOf(
            ScreenItem(
                id = R.id.bottom_nav_home,
                title = context.getString(R.string.title_maintenance),
                iconUrl = null,
                iconResId = R.drawable.ic_home,
                position = ScreenItemPosition.HOME,
                className = MaintenanceFragment::class.qualifiedName!!
            )
        )
    )

    /**
     * Same single-item pattern as the maintenance screen, with the update-blocker fragment in the
     * home slot.
     */
    private fun setUpdateBlockerScreen() = view?.setSingleScreenItem(
        setOf(
            ScreenItem(
                id = R.id.bottom_nav_home,
                title = context.getString(R.string.title_update_blocker),
                iconUrl = null,
                iconResId = R.drawable.ic_home,
                position = ScreenItemPosition.HOME,
                className = UpdateBlockerFragment::class.qualifiedName!!
            )
        )
    )

    // BOTTOM NAVIGATION

    override fun handleViewAllClick(categoryName: String) {
        // The index follows the sorted set's order. indexOfFirst gives -1 when no item has the
        // Discover id.
        val bottomNavigationItemIndex = screenItems.indexOfFirst { item -> item.id == R.id.bottom_nav_discover }
        router.openDiscoverScreen(categoryName, bottomNavigationItemIndex)
    }

    override fun handleBottomNavigationClick(menuItemId: Int) {
        // The clicked menu id is turned into a position in screenItems. An id not in the set, such
        // as the rewards id when no rewards tab was added, gives -1.
        val bottomNavigationItemIndex = screenItems.indexOfFirst { item -> item.id == menuItemId }
        router.openBottomNavigationItem(bottomNavigationItemIndex)
    }

    // BUILDINGS

    override fun handleSelectedBuilding(buildingUuid: String, deepLinkParams: JSONObject?) {
        // The building switch must finish before the theme for the new uuid loads, because andThen
        // subscribes to the theme only after the update completes. Loading emissions are ignored.
        // SUCCESS and ERROR both forward whatever theme data the resource holds, together with the
        // pending deep-link parameters.
        buildingsPublicRepository.updateDefaultBuildingUuid(buildingUuid, false)
            .withDefaultProgressObserver(view)
            .andThen(themeRepository.loadTheme(buildingUuid))
            .subscribe({ loadThemeResource ->
                if (loadThemeResource.status == Status.SUCCESS || loadThemeResource.status == Status.ERROR) {
                    view?.loadThemeImages(loadThemeResource.data, deepLinkParams)
                }
            }, {
                Timber.e(it)
            })
    }

    override fun getDefaultBuilding() {
        loadDefaultBuilding()
    }

    // USER INFO

    private fun loadUserInfo() {
        // Companies for the default building are zipped with user-info emissions, and loading or
        // empty resources are skipped. Zip pairs the nth company emission with the nth usable
        // user-info emission. A null building uuid is replaced by an empty string before the
        // company lookup.
        buildingsPublicRepository.getDefaultBuilding()
            .flatMapObservable { defaultBuilding ->
                companiesRepository.getAllCompanies(defaultBuilding.uuid ?: "")
                    .toObservable()
                    .zipWith<Resource<UserInfoEntity?>, Pair<CompanyEntity, UserInfoEntity?>>(
                        userInfoRepository.loadUserInfo()
                            .skipWhile { resource -> resource.status != Status.SUCCESS || resource.data == null },
                        { company, userInfoResource ->
                            Pair(company, userInfoResource.data)
                        })
            }
            .subscribe(
                { (company, userInfo) ->
                    userInfo?.run {
                        // userInfo is non-null here, and only non-null user info reaches the view
                        // together with its company.
                        view?.setUserInfo(userInfo, company)
                    }
                },
                { throwable ->
                    Timber.e(throwable)
                })
    }

    // LOADING

    private fun loadBuildings(callback: () -> Unit) {
        // Disposes any earlier subscription, so repeated calls keep at most one buildings stream
        // alive.
        buildingsDisposable?.dispose()
        buildingsDisposable = buildingsPublicRepository.loadBuildings()
            .subscribe({
                // The callback runs before the list reaches the view, and it runs again on every
                // SUCCESS emission. That restarts the theme chain each time. Non-success emissions
                // neither continue the chain nor update the view.
                if (it.status == Status.SUCCESS) {
                    callback()
                    it.data?.run { view?.setBuildings(this) }
                }
            }, {
                // The callback runs on error too, so the theme and user-info steps still happen
                // after a failed buildings load.
                callback()
                Timber.e(it)
            })
    }

    private fun loadDefaultBuilding() {
        buildingsPublicRepository.getDefaultBuilding()
            .subscribe(
                {
                    // The first result only records the uuid and passes it to the view. A later
                    // result with a different uuid also calls updateDefaultBuilding. The same uuid
                    // again does nothing.
                    if (defaultBuildingUuid != "") {
                        if (defaultBuildingUuid != it.uuid) {
                            defaultBuildingUuid = it.uuid
                            view?.setDefaultBuildingUuid(defaultBuildingUuid)
                            view?.updateDefaultBuilding()
                        }
                    } else {
                        defaultBuildingUuid = it.uuid
                        view?.setDefaultBuildingUuid(defaultBuildingUuid)
                    }
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
    }

    private fun loadTheme(callback: () -> Unit) {
        // The theme is loaded for the current default building, with an empty uuid when the
        // building has none. Either a final SUCCESS or ERROR status, or a stream error, releases
        // the callback. Intermediate statuses do not.
        buildingsPublicRepository.getDefaultBuilding()
            .flatMapObservable { defaultBuilding ->
                themeRepository.loadTheme(defaultBuilding.uuid ?: "")
            }
            .subscribe({ themeResource ->
                if (themeResource.status == Status.SUCCESS || themeResource.status == Status.ERROR) {
                    callback()
                }
            }, {
                callback()
                Timber.e(it)
            })
    }

    // DEEP LINKING

    override fun handleDeepLink(referringParams: JSONObject?) {
        // A null parameter object is ignored. Otherwise tracking is optional, and the building key
        // decides whether a building switch may come before the action.
        referringParams?.let { params ->
            val isBranchLink = params.optBoolean(DeepLinkKeys.CLICKED_BRANCH_LINK.keyName)
            if (isBranchLink) {
                trackDeeplink(params)
            }
            if (params.has(DeepLinkKeys.BUILDING_UUID.keyName)) {
                handleBuildingDeepLink(params)
            } else {
                handleDeeplinkAction(params)
            }
        }
    }

    private fun trackDeeplink(deepLinkParams: JSONObject) {
        // optString returns an empty string for a missing key.
        val refereeUuid = deepLinkParams.optString(DeepLinkKeys.REFEREE_UUID.keyName)
        val trackMap = mutableMapOf<String, Any>()

        trackMap[DeepLinkKeys.REFEREE_UUID.keyName] = refereeUuid
        trackMap[DeepLinkKeys.APP_INSTALL.keyName] = deepLinkParams.optBoolean(
            DeepLinkKeys.IS_FIRST_SESSION.keyName
        )

        // The content keys are added to the event only when present, so the event never carries
        // keys the link lacked.
        if (deepLinkParams.has(DeepLinkKeys.CONTENT_TYPE.keyName)) trackMap[DeepLinkKeys.CONTENT_TYPE.keyName] =
            deepLinkParams.optString(DeepLinkKeys.CONTENT_TYPE.keyName)

        if (deepLinkParams.has(DeepLinkKeys.CONTENT_UUID.keyName)) trackMap[DeepLinkKeys.CONTENT_UUID.keyName] =
            deepLinkParams.optString(DeepLinkKeys.CONTENT_UUID.keyName)

        // Waits for the first usable user-info resource, then take(1) ends the stream so the event
        // is sent once.
        userInfoRepository.loadUserInfo()
            .skipWhile {
                !(it.status == Status.SUCCESS && it.data != null)
            }
            .take(1)
            .map {
                it.data?.uuid ?: ""
            }.flatMapCompletable { uuid ->
                trackMap[DeepLinkKeys.REFERRAL.keyName] = refereeUuid != uuid
                trackRepository.sendEvent(
                    TrackEntity(
                        TrackEventType.REFERRAL_LINK_CONSUMED,
                        trackMap
                    )
                )
            }.withDefaultProgressObserver(view)
            .subscribe({
                Timber.d("Deeplink tracked")
            }, {
                Timber.e(it)
            })
    }

    override fun handleDeeplinkAction(deepLinkParams: JSONObject) {
        when {
            deepLinkParams.has(DeepLinkKeys.CONTENT_TYPE.keyName) -> {
                val contentType = deepLinkParams.optString(DeepLinkKeys.CONTENT_TYPE.keyName)
                val contentUuid = deepLinkParams.optString(DeepLinkKeys.CONTENT_UUID.keyName)
                // Article type names are turned into tracking names for deals, events and posts.
                // Any other type is sent unchanged.
                val trackedContentType = when (contentType) {
                    ArticleType.OFFER.typeName -> TrackContentType.DEAL.displayName
                    ArticleType.EVENT_POST.typeName -> TrackContentType.EVENT.displayName
                    ArticleType.POST.typeName -> TrackContentType.POST.displayName
                    else -> contentType
                }
                trackRepository.sendEvent(
                    TrackEntity(
                        TrackEventType.CONTENT_CLICKED,
                        mapOf(
                            Pair("content_type", trackedContentType),
                            Pair("content_uuid", contentUuid)
                        )
                    )
                ).subscribe({
                    // The content opens whether the tracking event succeeds or fails. A tracking
                    // failure is only logged at info level.
                    router.openDeepLinkContent(contentType, contentUuid)
                }, {
                    router.openDeepLinkContent(contentType, contentUuid)
                    Timber.i(it)
                })
            }
            deepLinkParams.has(DeepLinkKeys.SCREEN.keyName) -> {
                val screenName = deepLinkParams.optString(DeepLinkKeys.SCREEN.keyName)
                // Each sealed subclass's object instance is checked against the screen name.
                // Subclasses that are not objects give null and never match. An unknown name finds
                // nothing, so no navigation happens.
                val deepLinkScreen = DeepLinkScreen::class.sealedSubclasses.map {
                    it.objectInstance as DeepLinkScreen?
                }.firstOrNull { screen -> screen?.screenName == screenName }
                deepLinkScreen?.run { handleScreenDeepLink(deepLinkScreen) }
            }
        }
    }

    // REFERRAL LINK CREATION

    override fun createReferralLink() {
        // No take(1) here, so every later usable user-info emission starts another
        // localized-string lookup and share action.
        userInfoRepository.loadUserInfo()
            .skipWhile { resource ->
                resource.status != Status.SUCCESS || resource.data == null
            }
            .subscribe({ resource ->
                resource.data?.uuid?.let { uuid ->
                    localizationProvider.getValues(
                        REFERRAL_LINK_KEYS,
                        ReferralLinkShareAction(uuid, ReferralLinkCreator(this))
                    )
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * Internal rather than private, so it can be called from outside this class within the module.
     * onComplete runs after success and after failure alike, so the caller's next step never
     * depends on tracking.
     */
    internal fun trackReferralLink(onComplete: () -> Unit) {
        trackRepository.sendEvent(
            TrackEntity(
                TrackEventType.SHARE_LINK_BUTTON_CLICKED,
                emptyMap()
            )
        ).subscribe({
            Timber.d("Share deeplink tracked")
            onComplete()
        }, {
            Timber.e("Deeplink tracking error: $it")
            onComplete()
        })
    }

    // DEEP LINK SCREENS

    private fun handleScreenDeepLink(deepLinkScreen: DeepLinkScreen) {
        // Tab targets select a bottom-navigation position. Drawer, profile, notifications,
        // order-ahead and mobile access go straight to the view or router. Every other screen is
        // resolved through the default building's traits.
        when (deepLinkScreen) {
            is DeepLinkScreen.Discover -> openDeepLinkScreen(R.id.bottom_nav_discover)
            is DeepLinkScreen.Rewards -> openDeepLinkScreen(R.id.bottom_nav_rewards)
            is DeepLinkScreen.Drawer -> view?.openDrawer()
            is DeepLinkScreen.Profile -> router.openProfileScreen()
            is DeepLinkScreen.Notifications -> router.openNotificationsSettingsScreen()
            is DeepLinkScreen.OrderAhead -> router.openOrderAheadModule()
            is DeepLinkScreen.MobileAccess -> {
                // The stored integration name picks between the two mobile access modules. A
                // missing value falls to the default module.
                if (sharedPreferences.getString(
                        "macIntegrationName",
                        ""
                    ) == "Dallanex"
                ) {
                    router.openDallanexMobileAccessModule()
                } else {
                    router.openMobileAccessModule()
                }
            }
            else -> {
                // The screen is mapped to its utility button. The building's traits are then
                // searched for an item whose utilityName equals that button's name, and the first
                // match is opened.
                val deeplinkUtilityButton = mapDeepLinkScreenToUtilityButton(deepLinkScreen)
                buildingsPublicRepository.getDefaultBuilding()
                    .flatMapObservable { defaultBuilding ->
                        defaultBuilding.uuid?.let { uuid -> traitsRepository.loadTraits(uuid) }
                    }
                    .skipWhile { resource ->
                        resource.status != Status.SUCCESS || resource.data == null
                    }
                    .subscribe(
                        { traitsResource ->
                            traitsResource.data?.find { utilityButton ->
                                utilityButton.utilityName == deeplinkUtilityButton?.utilityButtonName
                            }?.also { utilityButton -> handleUtilityButtonDeepLinkScreen(utilityButton) }
                        },
                        { throwable ->
                            Timber.e(throwable)
                        }
                    )
            }
        }
    }

    private fun handleUtilityButtonDeepLinkScreen(utilityButton: TraitEntity) {
        // Only three type strings are acted on. A NATIVE trait opens only when its route is the
        // amenities route. Any other type or route does nothing.
        when (utilityButton.type) {
            "NATIVE" -> {
                if (utilityButton.route == ModuleRoutes.AMENITIES.routeName) {
                    router.openAmenitiesModule(utilityButton, utilityButton.text)
                }
            }
            "MICROFRONTEND" -> router.openMicroFrontendModule(
                utilityButton,
                !isVisitorRegistration(utilityButton)
            )
            "WEBVIEW" -> router.openWebModule(utilityButton)
        }
    }

    private fun isVisitorRegistration(module: TraitEntity): Boolean {
        // Either field containing the phrase, in any case, counts. For example, text "Visitor
        // Registration Desk" gives true, so the micro-frontend module is opened with false.
        return module.text?.contains("visitor registration", true) == true ||
            module.utilityName?.contains("visitor registration", true) == true
    }

    /**
     * Only the seven listed screens have a utility button. Any other screen yields null.
     */
    private fun mapDeepLinkScreenToUtilityButton(deepLinkScreen: DeepLinkScreen) =
        when (deepLinkScreen) {
            is DeepLinkScreen.ResourceBooking -> DeepLinkUtilityButton.ResourceBookingUtilityButton
            is DeepLinkScreen.ServiceBooking -> DeepLinkUtilityButton.ServiceBookingUtilityButton
            is DeepLinkScreen.VisitorRegistration -> DeepLinkUtilityButton.VisitorRegistrationUtilityButton
            is DeepLinkScreen.WorkOrder -> DeepLinkUtilityButton.WorkOrderUtilityButton
            is DeepLinkScreen.Transit -> DeepLinkUtilityButton.TransitUtilityButton
            is DeepLinkScreen.Parking -> DeepLinkUtilityButton.ParkingUtilityButton
            is DeepLinkScreen.Amenities -> DeepLinkUtilityButton.AmenitiesUtilityButton
            else -> null
        }

    private fun openDeepLinkScreen(deepLinkScreenId: Int) {
        // The position comes from the same id lookup as a user tap, and the router is then asked
        // to mark that item as selected.
        handleBottomNavigationClick(deepLinkScreenId)
        router.selectBottomNavigationItem(deepLinkScreenId)
    }

    private fun handleBuildingDeepLink(deepLinkParams: JSONObject) {
        // optString returns an empty string when the value is absent.
        val deepLinkBuildingUuid =
            deepLinkParams.optString(DeepLinkKeys.BUILDING_UUID.keyName)
        buildingsPublicRepository.getDefaultBuilding()
            .subscribe(
                { defaultBuilding ->
                    if (deepLinkBuildingUuid != defaultBuilding.uuid) {
                        handleSelectedBuilding(deepLinkBuildingUuid, deepLinkParams)
                    } else {
                        handleDeeplinkAction(deepLinkParams)
                    }
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
    }

    companion object {
        private const val BRANCH_CAMPAIGN_VALUE = "app sharing"
        /**
         * A wallet must have more points than this for the rewards tab to appear or for the stored
         * flag to be set.
         */
        private const val EMPTY_BALANCE = 0
        /**
         * SharedPreferences key that loadScreens reads to choose its branch and writes after
         * inspecting a bundle's wallet content.
         */
        private const val HAS_REWARDS = "has_rewards"
        /**
         * Localization keys requested when building the referral share text in createReferralLink.
         */
        private val REFERRAL_LINK_KEYS = listOf("Check_out_the", "app_for")
    }
}
