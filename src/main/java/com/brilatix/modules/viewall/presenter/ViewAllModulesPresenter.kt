/*
 * Presents the view-all modules screen: onViewCreated loads localization, then fetches the traits
 * of the default building and hands them to the view sorted by order. It also tells the view
 * whether that building's uuid is listed in gecina_buildings_uuids. Clicks are routed by trait
 * type, ignoring case, and NATIVE traits are further routed by route. bindView must run before
 * onViewCreated, because the view is read there. unbindView disposes the traits subscription,
 * drops the view and removes the stored app instance UUID.
 */
package com.brilatix.modules.viewall.presenter

import android.content.Context
import android.content.SharedPreferences
import android.view.View

import com.brilatix.R
import com.brilatix.core.data.repository.Status
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.isMailTo
import com.brilatix.core.utils.extensions.isSms
import com.brilatix.core.utils.extensions.isTelPhoneNumber
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.modules.home.ModuleRoutes
import com.brilatix.modules.viewall.contract.BaseViewAllContract
import com.brilatix.modules.viewall.contract.ViewAllModulesContract
import com.brilatix.modules.viewall.router.ViewAllModulesRouter
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.TraitsRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.utils.tokenprovider.TokenProvider

import io.reactivex.disposables.Disposable
import timber.log.Timber

import javax.inject.Inject

class ViewAllModulesPresenter @Inject constructor(private val context: Context,
                                                  private val router: ViewAllModulesRouter,
                                                  private val buildingsPublicRepository: BuildingsPublicRepository,
                                                  private val traitsRepository: TraitsRepository,
                                                  private val userInfoRepository: UserInfoRepository,
                                                  private val tokenProvider: TokenProvider,
                                                  private val sharedPreferences: SharedPreferences,
                                                  private val localizationProvider: LocalizedStringsProvider)
    : ViewAllModulesContract.Presenter {

    /**
     * Stays null if the bound view is not a ViewAllModulesContract.View, and then every view call
     * is skipped.
     */
    private var view: BaseViewAllContract.View<TraitEntity>? = null

    /**
     * Kept so that unbindView can dispose the traits stream.
     */
    private var traitsDisposable: Disposable? = null

    override fun handleItemClick(item: TraitEntity, sharedElements: Map<View, String>) {
        // A null or blank UUID leaves any earlier stored value in place until unbindView removes
        // it.
        item.appInstanceUuid?.takeIf { it.isNotBlank() }?.let {
            sharedPreferences.edit().putString("HqOAppInstanceUUID", it).apply()
        }
        when {
            item.type.equals("WEBVIEW", true) -> handleWebModule(item, sharedElements)
            item.type.equals("NATIVE", true) -> {
                // Concierge is checked first, so a module whose name or utilityName is the
                // concierge route opens concierge even if its route matches a later branch.
                when {
                    isConciergeNativeModule(item) -> handleConciergeModule()
                    item.route == ModuleRoutes.AMENITIES.routeName -> router.openAmenitiesModule(item, item.text)
                    // Company names are joined into one string, for example ["A", "B"] gives "A,
                    // B". A null list passes null.
                    item.route == ModuleRoutes.COMPANIES.routeName -> router.openCompaniesModule(item, item.companyNames?.joinToString(", "))
                    // Merchants reuse the companies screen, with "VENDOR" in place of a title.
                    item.route == ModuleRoutes.MERCHANTS.routeName -> router.openCompaniesModule(item, "VENDOR")
                    item.route == ModuleRoutes.MOBILE_ACCESS.routeName -> {
                        // A missing preference reads as "", so only an exact, case-sensitive
                        // "Dallanex" picks the Dallanex screen.
                        val isDallanex = sharedPreferences.getString("macIntegrationName", "") == "Dallanex"
                        if (isDallanex) {
                            router.openDallanexMobileAccessModule(item)
                        } else {
                            router.openMobileAccessModule(item)
                        }
                    }
                    item.route == ModuleRoutes.PROXY.routeName -> router.openProxyMobileAccessModule(item)
                    item.route == ModuleRoutes.ATTENDANCE_REQUEST.routeName -> router.openAttendanceRequestModule(item)
                    item.route == ModuleRoutes.LIVESAFE.routeName -> router.openLivesafeModule(item)
                    item.route == ModuleRoutes.COMMUNITY_FORUM.routeName -> router.openCommunityForum()
                    item.route == ModuleRoutes.ORDER_AHEAD.routeName -> router.openOrderAheadModule()
                    item.route == ModuleRoutes.SHUTTLE.routeName -> router.openShuttleModule()
                    else -> router.openNativeItem(item, sharedElements = sharedElements)
                }
            }
            // The second argument is false for visitor registration modules and true for every
            // other module.
            item.type.equals("MICROFRONTEND", true) ->
                router.openMicroFrontendItem(item, isVisitorRegistration(item).not())
            item.type.equals("DEEPLINK", true) ->
                router.openDeepLink(item)
            item.type.equals("NATIVELINK", true) ->
                handleNativeLinkModule(item, sharedElements)
        }
    }

    /**
     * The url is tested as a phone link, then SMS, then mailto, in that order. Anything else opens
     * as a web module.
     */
    private fun handleNativeLinkModule(item: TraitEntity, sharedElements: Map<View, String>) {
        when {
            item.url.isTelPhoneNumber() -> (view as? ViewAllModulesContract.View)?.launchIntentForPhone(item.url ?: "")
            item.url.isSms() -> (view as? ViewAllModulesContract.View)?.launchIntentForSms(item.url ?: "")
            item.url.isMailTo() -> (view as? ViewAllModulesContract.View)?.launchIntentForEmail((item.url ?: "").replace("mailto:", ""))
            else -> handleWebModule(item, sharedElements)
        }
    }

    /**
     * Concierge opens on SUCCESS and also on ERROR, passing whatever data came with the status.
     * LOADING emissions are ignored.
     */
    private fun handleConciergeModule() {
        userInfoRepository.loadUserInfo()
            .subscribe({
                if (it.status == Status.SUCCESS || it.status == Status.ERROR) {
                    router.openConciergeItem(context, it.data)
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * True if any one of name, utilityName or route equals the concierge route name.
     */
    private fun isConciergeNativeModule(item: TraitEntity): Boolean =
        item.name == ModuleRoutes.CONCIERGE.routeName ||
                item.utilityName == ModuleRoutes.CONCIERGE.routeName ||
                item.route == ModuleRoutes.CONCIERGE.routeName

    /**
     * Matches "visitor registration" in text or utilityName, ignoring case. A null field counts as
     * no match.
     */
    private fun isVisitorRegistration(module: TraitEntity): Boolean =
        module.text?.contains("visitor registration", true) ?: false ||
                (module.utilityName?.contains("visitor registration", true) ?: false)
    private fun handleWebModule(item: TraitEntity, sharedElements: Map<View, String>) {
        when {
            // The token check runs before the deep-link check, so a deep-link url containing
            // "{token}" opens as a tokenised web module. Both the check and the replace below
            // ignore case, so "{TOKEN}" is also replaced.
            item.url?.contains("{token}", true) == true -> {
                // Every occurrence of the placeholder is replaced with the current token.
                val urlWithToken = item.url?.replace("{token}",  tokenProvider.getToken(), true)
                router.openWebModuleWithToken(urlWithToken, item.text)
            }
            isDeepLink(item) -> router.openDeepLink(item)
            else -> router.openWebItem(item, sharedElements = sharedElements)
        }
    }

        /**
         * True when the url contains either app link host, ignoring case. A null url gives false.
         */
        private fun isDeepLink(module: TraitEntity): Boolean = module.url?.contains("hqoapp.app.link", true) == true || module.url?.contains("pike4.app.link", true) == true

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // The cast yields null for any other view type, which silently unbinds the presenter.
        this.view = view as? ViewAllModulesContract.View
    }

    override fun unbindView() {
        // The UUID stored on click lives only while the view is bound.
        sharedPreferences.edit().remove("HqOAppInstanceUUID").apply()
        traitsDisposable?.dispose()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
        // The default building stream runs with the default progress observer. Each traits
        // emission is paired with that building, so later emissions still know which building they
        // belong to.
        traitsDisposable = buildingsPublicRepository.defaultBuilding
                .withDefaultProgressObserver(view)
                .flatMapObservable { building -> traitsRepository.fetchTraitItems(building).map { building to it } }
                .subscribe({ (building, traits) ->
                    if (traits.status != Status.LOADING) {
                        // LOADING emissions are skipped and null data becomes an empty list. The
                        // sort is stable, so orders 3, 1, 2 display as 1, 2, 3 and equal orders
                        // keep the fetch order.
                        view?.setList(traits.data.orEmpty().sortedBy { it.order }, isGecinaBuilding(building))
                    }
                }, {
                    Timber.e(it)
                })
    }

    /**
     * A building counts as Gecina only if its uuid appears in the gecina_buildings_uuids string
     * array.
     */
    private fun isGecinaBuilding(building: BuildingEntity): Boolean =
        context.resources.getStringArray(R.array.gecina_buildings_uuids).contains(building.uuid)

    /**
     * Null keys skip the request. The callback updates the view only if it is still bound when the
     * values arrive.
     */
    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { map ->
                view?.setLocalization(map)
            }
        }
    }

}
