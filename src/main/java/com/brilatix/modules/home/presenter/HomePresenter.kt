/*
 * Drives the home screen: it loads categories, a promoted article and a capped list of utility
 * modules for the default building, and turns user clicks into router calls or view intents. A
 * refresh runs as a chain: categories load first, their callback starts the promoted-article load,
 * and that callback starts the traits load. Each step moves on once its stream gives a SUCCESS or
 * ERROR result or fails. The presenter keeps three pieces of state: the nullable view, which
 * unbindView clears so that late results are dropped through safe calls; the hasNext paging flag;
 * and a CompositeDisposable for click tracking. Module clicks are matched first on type and then
 * on route, and several routes load user info before they navigate.
 */
package com.brilatix.modules.home.presenter

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import com.brilatix.R
import com.brilatix.app.data.homecontent.repositories.HomeScreenContentRepositoryImpl
import com.brilatix.app.data.track.entities.TrackContentType
import com.brilatix.core.data.repository.Status
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.entities.track.TrackEventType
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.isTelPhoneNumber
import com.brilatix.core.utils.extensions.isSms
import com.brilatix.core.utils.extensions.isMailTo
import com.brilatix.entities.communityforum.CommunityForumAcceptancesBodyEntity
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.track.TrackEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.macmanager.data.MACInterface
import com.brilatix.macmanager.data.MACResponseListener
import com.brilatix.mobileaccess.services.MobileAccessRepository
import com.brilatix.modules.articleview.ArticleType
import com.brilatix.modules.home.ModuleRoutes
import com.brilatix.modules.home.contract.HomeContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.CommunityForumRepository
import com.brilatix.services.HomeScreenContentRepository
import com.brilatix.services.MACRepository
import com.brilatix.services.PromotedArticleRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.TrackRepository
import com.brilatix.services.TraitsRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.utils.extensions.hasConnection
import com.brilatix.utils.tokenprovider.TokenProvider
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Dependencies come in through the constructor. The internal repositories and macManager can be
 * read from outside this class, including by the ReaderScanningStartupCallback, which receives
 * this presenter.
 */
class HomePresenter @Inject constructor(
    private val context: Context,
    private val router: HomeContract.Router,
    private val homeScreenContentRepository: HomeScreenContentRepository,
    private val promotedArticleRepository: PromotedArticleRepository,
    private val traitsRepository: TraitsRepository,
    internal val buildingsPublicRepository: BuildingsPublicRepository,
    private val themeRepository: ThemeRepository,
    private val tokenProvider: TokenProvider,
    private val sharedPreferences: SharedPreferences,
    private val userInfoRepository: UserInfoRepository,
    private val communityForumRepository: CommunityForumRepository,
    internal val macManager: MACInterface,
    private val macRepository: MACRepository,
    private val trackRepository: TrackRepository,
    private val localizationProvider: LocalizedStringsProvider,
    internal val mobileAccessRepository: MobileAccessRepository,
    private val customizationsProvider: DefaultModuleCustomizationsProvider
) : HomeContract.Presenter {

    companion object {
        /**
         * Joins a module's company names into one filter string, so ["A", "B"] becomes "A, B"
         * before it is passed to the companies screen.
         */
        const val FILTER_SEPARATOR = ", "

        private const val START_POSITION = 0
        /**
         * Used with START_POSITION to cap the modules shown at the first nine, taken in order
         * after sorting and filtering.
         */
        private const val TRAITS_MAX_COUNT = 9
    }

    /**
     * Every use goes through a safe call. A repository result that arrives after unbindView
     * therefore updates nothing.
     */
    private var view: HomeContract.View? = null
    /**
     * Paging gate for loadCategories. It becomes false when the repository signals that all
     * content is loaded, and onViewCreated and updateContent set it back to true.
     */
    private var hasNext = true
    /**
     * Holds the click-tracking subscriptions. They are cleared when the view unbinds.
     */
    private val disposables = CompositeDisposable()

    override fun <V : BaseView> bindView(view: V) {
        // The safe cast means a view that does not implement HomeContract.View leaves the
        // presenter with no view, so all later view updates are skipped.
        this.view = view as? HomeContract.View
    }

    override fun unbindView() {
        // clear() disposes the tracked subscriptions but keeps the container usable, so the
        // presenter can be bound again afterwards.
        disposables.clear()
        this.view = null
    }

    override fun onViewCreated() {
        // The keys come from the current view. With no bound view they are null and
        // loadLocalization does nothing.
        loadLocalization(view?.getLocalizationKeys())
        hasNext = true
        // This only shows a dialog. Loading is not started or blocked here.
        if (!context.hasConnection()) view?.showDialogForNoConnection()
    }

    override fun loadLocalization(keys: List<String>?) {
        // The callback reads the view when it runs, so a localization that arrives after unbind is
        // discarded.
        keys?.let { keys ->
            localizationProvider.getValues(keys) { localization -> view?.setLocalization(localization) }
        }
    }

    override fun updateContent(needScrollToTop: Boolean) {
        // hasNext is reset before loading, otherwise a refresh after the last page would be
        // skipped by loadCategories. page is not passed, so the default declared on the interface
        // method applies.
        hasNext = true
        view?.showLoading()
        // Nested callbacks fix the order: categories, then promoted article, then traits.
        // needScrollToTop reaches only the promoted-article step.
        loadCategories(callback = { loadPromotedArticle({ loadTraits() }, needScrollToTop) })
    }

    /**
     * Restores the screen from saved state instead of reloading it, but only for the keys that are
     * present.
     */
    override fun loadData(bundle: Bundle?) {
        bundle?.let { savedInstanceState ->
            (savedInstanceState.getSerializable("themeContent") as? ThemeEntity)?.let { theme ->
                view?.setBuildingData(theme)
                // Traits are restored only when a theme was restored too. A missing
                // "isGecinaBuilding" key reads as false.
                savedInstanceState.getParcelableArrayList<TraitEntity>("traits")?.let { traits ->
                    setUtilityButtons(
                        traitEntities = traits,
                        themeEntity = theme,
                        isGecinaBuilding = savedInstanceState.getBoolean("isGecinaBuilding")
                    )
                }
            }
        }
        bundle?.getSerializable("promotedArticle")?.let { promotedArticle ->
            view?.setPromotedArticle(promotedArticle as CategoryInfoEntity)
        }
        // Each stored category is rebuilt through the three-argument constructor from its uuid,
        // name and contents.
        bundle?.getParcelableArrayList<CategoryDataEntity>("homeContent")?.let { content ->
            view?.setCategories(
                categories = content.map { category ->
                    CategoryDataEntity(category.uuid, category.name, category.contents)
                }
            )
        }
        // Only a non-null, empty bundle triggers a full reload. A null bundle gives false here, so
        // neither restore nor reload happens.
        if (bundle?.isEmpty == true) updateContent(needScrollToTop = true)
        // The bundle is emptied after use, so passing the same instance again takes the reload
        // path above.
        bundle?.clear()
    }

    override fun handleModuleClick(
        module: TraitEntity,
        arguments: Bundle?,
        darklyFlags: Map<String, Any>?
    ) {
        // Stored before dispatch when present. A null or blank value leaves the previously stored
        // UUID unchanged.
        module.appInstanceUuid.let {
            if (!it.isNullOrBlank()) sharedPreferences.edit { putString("HqOAppInstanceUUID", it) }
        }
        when {
            module.type.equals("V1_SEE_LIST_TYPE", true) -> handleOpenAllModulesClick(arguments)
            module.type.equals("WEBVIEW", true) -> handleWebModule(module, arguments)
            module.type.equals("NATIVE", true) -> {
                // Concierge is tested first because it can match on name or utilityName, not only
                // on route. The other routes need an exact, case-sensitive match, and an unmatched
                // route does nothing.
                when {
                    isConciergeNativeModule(module) -> handleConciergeModule()
                    module.route == ModuleRoutes.AMENITIES.routeName -> {
                        router.openAmenitiesModule(module, module.text)
                    }
                    module.route == ModuleRoutes.COMPANIES.routeName -> {
                        // A null companyNames list passes a null filter rather than an empty
                        // string.
                        router.openCompaniesModule(module, module.companyNames?.joinToString(FILTER_SEPARATOR))
                    }
                    module.route == ModuleRoutes.MERCHANTS.routeName -> {
                        // Merchants reuse the companies screen, narrowed by the fixed "VENDOR"
                        // filter.
                        router.openCompaniesModule(module, "VENDOR")
                    }
                    module.route == ModuleRoutes.COMMUNITY_FORUM.routeName -> handleCommunityForumClick()
                    module.route == ModuleRoutes.MOBILE_ACCESS.routeName -> {
                        // The module opens only on a SUCCESS status. An ERROR status opens
                        // nothing, and a stream failure is only logged.
                        userInfoRepository.loadUserInfo()
                            .subscribe(
                                { resource ->
                                    if (resource.status == Status.SUCCESS) router.openMobileAccessModule(module, arguments)
                                },
                                { error -> Timber.e(error) }
                            )
                    }
                    module.route == ModuleRoutes.PROXY.routeName -> {
                        // Each edit block is applied on its own. All three values are written
                        // before user info is requested, so they are in place when the proxy
                        // module opens.
                        sharedPreferences.edit { putString("ROXY_CLIENT_ID", "YOUR_PROXY_CLIENT_ID") }
                        sharedPreferences.edit { putString("PROXY_APPLICATION_ID", "YOUR_PROXY_APPLICATION_ID") }
                        sharedPreferences.edit {
                            putBoolean(
                                "VORNADO_APP",
                                customizationsProvider.hasCustomZendeskEmail
                            )
                        }
                        // The proxy module opens once user info has loaded, after USER_EMAIL_INFO
                        // is stored on success.
                        userInfoRepository.loadUserInfo()
                            .subscribe({ resource ->
                                if (resource.status == Status.SUCCESS) {
                                    // On SharedPreferences, putString with a null value removes
                                    // the key, so a user with no email clears any earlier value.
                                    sharedPreferences.edit { putString("USER_EMAIL_INFO", resource.data?.email) }
                                }
                                // Any status other than SUCCESS or ERROR is ignored, so
                                // intermediate emissions do not open the module.
                                if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                                    router.openProxyMobileAccessModule(module)
                                }
                            }, { error ->
                                Timber.e(error)
                                // A failed user-info stream still opens the module, just without a
                                // stored email.
                                router.openProxyMobileAccessModule(module)
                            })
                    }
                    module.route == ModuleRoutes.ATTENDANCE_REQUEST.routeName -> {
                        router.openAttendanceRequestModule(module)
                    }
                    module.route == ModuleRoutes.LIVESAFE.routeName -> {
                        router.openLivesafeModule(module)
                    }
                    module.route == ModuleRoutes.ORDER_AHEAD.routeName -> {
                        router.openOrderAheadModule()
                    }
                    module.route == ModuleRoutes.SHUTTLE.routeName -> {
                        router.openShuttleModule()
                    }
                }
            }
            module.type.equals("MICROFRONTEND", true) -> {
                // The flag is false for visitor-registration modules and true for all others.
                router.openMicroFrontendModule(module, !isVisitorRegistration(module))
            }
            module.type.equals("DEEPLINK", true) -> {
                router.openDeepLink(module)
            }
            module.type.equals("NATIVELINK", true) -> {
                handleNativeLinkModule(module, arguments)
            }
        }
    }

    private fun handleNativeLinkModule(module: TraitEntity, arguments: Bundle?) {
        when {
            // The checks run in order: tel, then sms, then mailto, and anything else opens as a
            // web module.
            module.url.isTelPhoneNumber() -> view?.launchIntentForPhone(module.url.orEmpty())
            module.url.isSms() -> view?.launchIntentForSms(module.url.orEmpty())
            module.url.isMailTo() -> view?.launchIntentForEmail(module.url.orEmpty().replace("mailto:", ""))
            else -> router.openWebModule(module, arguments)
        }
    }

    private fun handleConciergeModule() {
        // On ERROR the concierge still opens, with whatever data the resource holds, which may be
        // null.
        userInfoRepository.loadUserInfo()
            .subscribe({ userInfoResource ->
                if (userInfoResource.status == Status.SUCCESS || userInfoResource.status == Status.ERROR)
                    router.openConciergeItem(context, userInfoResource.data)
            }, { error -> Timber.e(error) })
    }

    private fun isConciergeNativeModule(module: TraitEntity): Boolean {
        // A match in any one of the three fields against the concierge route name is enough.
        return module.name == ModuleRoutes.CONCIERGE.routeName ||
                module.utilityName == ModuleRoutes.CONCIERGE.routeName ||
                module.route == ModuleRoutes.CONCIERGE.routeName
    }

    /**
     * The match ignores case, and a null text or utilityName counts as no match.
     */
    private fun isVisitorRegistration(module: TraitEntity): Boolean =
        module.text?.contains("visitor registration", true) == true
                || module.utilityName?.contains("visitor registration", true) == true

    private fun handleWebModule(module: TraitEntity, arguments: Bundle?) {
        val url = module.url
        // Token substitution takes priority: a URL with a token placeholder is never treated as a
        // deep link.
        if (url != null && url.contains("{token}", true)) {
            // replace ignores case like the contains check, so "{TOKEN}" is substituted as well.
            val newUrl = url.replace("{token}", tokenProvider.getToken(), true)
            router.openWebModuleWithToken(newUrl, module.text)
        } else {
            // The URL is a deep link when it contains either of the two link hosts that isDeepLink
            // checks, ignoring case.
            if (isDeepLink(module)) router.openDeepLink(module)
            else router.openWebModule(module, arguments)
        }
    }

    private fun isDeepLink(module: TraitEntity): Boolean =
        module.url?.contains("hqoapp.app.link", true) == true ||
                module.url?.contains("pike4.app.link", true) == true

    override fun handleOpenAllModulesClick(arguments: Bundle?) {
        router.openAllModules(arguments)
    }

    override fun handleArticleClick(article: CategoryInfoEntity, sharedElements: Map<View, String>) {
        // The article type is mapped to a tracking content type. For example, an OFFER type
        // becomes the DEAL display name, and unknown types pass through as they are.
        val event =
            TrackEntity(
                eventType = TrackEventType.CONTENT_CLICKED,
                attributes = mapOf(
                    "content_type" to when (article.type) {
                        ArticleType.POST.typeName -> TrackContentType.POST.displayName
                        ArticleType.EVENT_POST.typeName -> TrackContentType.EVENT.displayName
                        ArticleType.OFFER.typeName -> TrackContentType.DEAL.displayName
                        else -> article.type
                    },
                    "content_uuid" to article.uuid
                )
            )
        // Navigation waits for the tracking call to finish or fail. A tracking failure is logged
        // at info level and the article still opens.
        disposables.add(trackRepository.sendEvent(event)
            .subscribe({ router.openArticle(article, sharedElements) }, { throwable ->
                router.openArticle(article, sharedElements)
                Timber.i(throwable)
            }))
    }

    override fun handleCategoryClick(category: CategoryDataEntity) = router.openCategory(category)

    /**
     * Same tracking-then-navigate flow as handleArticleClick, but it opens the promoted-article
     * screen instead.
     */
    override fun handlePromotedArticleClick(article: CategoryInfoEntity, sharedElements: Map<View, String>) {
        val event =
            TrackEntity(
                eventType = TrackEventType.CONTENT_CLICKED,
                attributes = mapOf(
                    "content_type" to when (article.type) {
                        ArticleType.POST.typeName -> TrackContentType.POST.displayName
                        ArticleType.EVENT_POST.typeName -> TrackContentType.EVENT.displayName
                        ArticleType.OFFER.typeName -> TrackContentType.DEAL.displayName
                        else -> article.type
                    },
                    "content_uuid" to article.uuid
                )
            )
        disposables.add(trackRepository.sendEvent(event)
            .subscribe({ router.openPromotedArticle(article, sharedElements) }, { throwable ->
                router.openPromotedArticle(article, sharedElements)
                Timber.i(throwable)
            }))
    }

    /**
     * The callback ends the updateContent chain and is not called on the failure paths of the
     * building or traits streams.
     */
    private fun loadTraits(callback: (() -> Unit)? = null) {
        // The default building is fetched first. Its uuid, or an empty string, keys both the theme
        // and the traits requests.
        buildingsPublicRepository
            .getDefaultBuilding()
            .doOnSuccess { building ->
                themeRepository.getTheme(building.uuid.orEmpty())
                    .subscribe(
                        { theme -> theme.data?.let { view?.setBuildingData(it) } },
                        { error -> Timber.e(error) }
                    )
                // For each traits emission the theme is fetched again, so the module buttons and
                // the theme are applied together.
                traitsRepository.loadTraits(building.uuid.orEmpty())
                    .doOnNext { traits ->
                        themeRepository.getTheme(building.uuid.orEmpty()).subscribe(
                            { theme ->
                                setUtilityButtons(
                                    traitEntities = traits.data.orEmpty(),
                                    themeEntity = theme.data,
                                    isGecinaBuilding = building.isGecinaBuilding() == true
                                )
                                // The callback runs once per theme result for each traits
                                // emission, not only once per loadTraits call.
                                callback?.invoke()
                            },
                            { error ->
                                setUtilityButtons(
                                    traitEntities = traits.data.orEmpty(),
                                    themeEntity = null,
                                    isGecinaBuilding = building.isGecinaBuilding() == true
                                )
                                Timber.e(error)
                                // If the theme request fails, the modules are still shown without
                                // a theme before the callback runs.
                                callback?.invoke()
                            }
                        )
                    }
                    .subscribe({}, { error -> Timber.e(error) })
            }
            .subscribe({}, { error -> Timber.e(error) })
    }

    private fun setUtilityButtons(
        traitEntities: List<TraitEntity>,
        themeEntity: ThemeEntity?,
        isGecinaBuilding: Boolean
    ) {
        // Traits are sorted by ascending order into a mutable copy, so the removal below does not
        // touch the caller's list.
        val modules = traitEntities
            .sortedBy { trait -> trait.order }
            .toMutableList()
        // Without an enabled MAC implementation the mobile access module is hidden
        if (sharedPreferences.getInt("macImplementationEnabled", 0) == 0) {
            // The preference defaults to 0 when it is missing, so the mobile access module is
            // hidden until a nonzero value is stored.
            modules.removeIf { trait -> trait.route == ModuleRoutes.MOBILE_ACCESS.routeName }
        }
        // With 12 modules the first 9 are kept. With 5 all 5 are shown.
        val result =
            if (modules.size >= TRAITS_MAX_COUNT) modules.subList(START_POSITION, TRAITS_MAX_COUNT)
            else modules
        // The subList result is copied, so the view gets its own list.
        view?.setModules(result.toMutableList(), themeEntity, isGecinaBuilding)
    }

    override fun loadCategories(page: Int, callback: (() -> Unit)?) {
        // When hasNext is false the method returns at once and the callback never runs, so a
        // chained load would stop here.
        if (hasNext) {
            buildingsPublicRepository.getDefaultBuilding().toObservable()
                .flatMap { homeScreenContentRepository.loadHomeScreenContent(it.uuid.orEmpty(), page) }
                .subscribe(
                    { result ->
                        if (result.status == Status.SUCCESS || result.status == Status.ERROR) {
                            // Null data leaves the shown categories as they are, but the callback
                            // still runs.
                            result.data?.let { listOfCategories ->
                                view?.setCategories(
                                    categories = listOfCategories.map { category ->
                                        CategoryDataEntity(category.uuid, category.name, category.contents)
                                    }
                                )
                            }
                            callback?.invoke()
                        }
                    },
                    { error ->
                        view?.setCategories(categories = emptyList())
                        // The all-entities exception marks the end of paging without logging. Even
                        // so, the view has already been given an empty list.
                        when (error) {
                            is HomeScreenContentRepositoryImpl.HomeScreenContentAllEntitiesException -> hasNext = false
                            else -> Timber.e(error)
                        }
                        // The callback runs on both success and error, so the promoted-article and
                        // traits steps of updateContent still load when categories fail. A result
                        // whose status is neither SUCCESS nor ERROR runs no callback.
                        callback?.invoke()
                    }
                )
        }
    }

    /**
     * No paging gate applies here. The default building's uuid keys the request.
     */
    override fun loadPromotedArticle(callback: (() -> Unit)?, needScrollToTop: Boolean) {
        buildingsPublicRepository.getDefaultBuilding().toObservable()
            .flatMap { promotedArticleRepository.loadPromotedArticle(it.uuid.orEmpty()) }
            .subscribe(
                { resource ->
                    if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                        // On ERROR the data may be null, and the view then gets a null promoted
                        // article.
                        view?.setPromotedArticle(resource.data, needScrollToTop)
                        callback?.invoke()
                    }
                },
                { error ->
                    view?.setPromotedArticle(null, needScrollToTop)
                    Timber.e(error)
                    callback?.invoke()
                }
            )
    }

    override fun handleCommunityForumClick() {
        // The acceptance dialog appears only when user info loads with SUCCESS and the default
        // building then resolves. It gets the user's uuid and the building name.
        userInfoRepository.loadUserInfo()
            .subscribe({ resource ->
                if (resource.status == Status.SUCCESS) {
                    buildingsPublicRepository.getDefaultBuilding().subscribe(
                        { building -> view?.showDialogForAcceptances(resource.data?.uuid, building.name) },
                        { error -> Timber.e(error) }
                    )
                }
            }, { error -> Timber.e(error) })
    }

    override fun updateCommunityForumAcceptances(userUuid: String?) {
        // The forum opens only after the acceptance update completes. A failure is only logged.
        communityForumRepository.updateAcceptances(CommunityForumAcceptancesBodyEntity(userUuid))
            .subscribe({ router.openCommunityForum() }, { error -> Timber.e(error) })
    }

    override fun handleTermsOfUseClick(url: String?) {
        router.openTermsOfUse(url)
    }

    fun stopScanning() {
        // Public and not part of the contract. It only stops scanning, unlike stopReaderScanning.
        macManager.stopScanning()
    }

    /**
     * The anonymous listener overrides nothing, so it relies on the interface's defaults.
     */
    override fun startReaderScanning() {
        // Scanning starts only after startup completes, once the device is set up (and, for the
        // other controllers, the card of the default building is active).
        macManager.startup(ReaderScanningStartupCallback(this), object : MACResponseListener {})
    }

    override fun stopReaderScanning() {
        // Ending reader scanning calls onDestroy on the manager, not stopScanning.
        macManager.onDestroy()
    }

    /**
     * True when the building's uuid appears in the string-array resource read from the context.
     */
    private fun BuildingEntity.isGecinaBuilding(): Boolean =
        context.resources.getStringArray(R.array.gecina_buildings_uuids).contains(uuid)

    /**
     * True if the manager reports either of the two controller flags.
     */
    internal fun isOpenpathOrStid() = macManager.isOpenpathController || macManager.isStidImplementation
}
