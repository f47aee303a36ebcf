/*
 * Both entry points chain repository streams with Completable.concat, so the steps run one after
 * another. Each step's error is logged and turned into completion, so a failed step only leaves
 * its value out. Results are gathered through side effects into local variables or a Bundle, then
 * used on the main thread once the chain completes. Subclasses call loadInfoForSegmentAnalytics
 * and loadContent and implement onStartLoaded and onContentLoaded. Neither subscription is kept,
 * so unbinding doesn't stop them.
 */
package com.brilatix.modules.splash.base.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brilatix.core.data.repository.Resource
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.splash.base.contract.BaseSplashContract
import com.brilatix.services.AuthRepository
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.CompaniesRepository
import com.brilatix.services.HomeScreenContentRepository
import com.brilatix.services.LocalizationRepository
import com.brilatix.services.MACRepository
import com.brilatix.services.PaymentsRepository
import com.brilatix.services.PromotedArticleRepository
import com.brilatix.services.RKStorageRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.TraitsRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.services.WalletRepository
import com.brilatix.utils.tokenprovider.TokenProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import timber.log.Timber

/**
 * The start of a session shared by the splash screens: with a stored session it loads what the analytics SDKs are
 * identified with, then preloads the default building's main-screen content into the bundle the main screen opens with;
 * without one it ends the session through the app's "jwt_refresh_failed" broadcast.
 */
abstract class BaseSplashPresenter<V : BaseSplashContract.View>(
    router: BaseSplashContract.Router,
    authRepository: AuthRepository,
    private val themeRepository: ThemeRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val traitsRepository: TraitsRepository,
    private val homeScreenContentRepository: HomeScreenContentRepository,
    private val promotedArticleRepository: PromotedArticleRepository,
    private val walletRepository: WalletRepository,
    sharedPreferences: SharedPreferences,
    private val userInfoRepository: UserInfoRepository,
    private val macRepository: MACRepository,
    defaultModuleCustomizationsProvider: DefaultModuleCustomizationsProvider,
    private val paymentsRepository: PaymentsRepository,
    rkStorageRepository: RKStorageRepository,
    private val tokenProvider: TokenProvider,
    private val context: Context,
    localizationRepository: LocalizationRepository,
    private val companiesRepository: CompaniesRepository,
    fontsProvider: FontsProvider
) : BaseSplashContract.Presenter {

    /**
     * Null before bindView and after unbindView. Every use goes through ?., so stream results that
     * arrive after the view is gone are skipped.
     */
    protected var view: V? = null

    @Suppress("UNCHECKED_CAST")
    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // V is erased, so the runtime check is only against BaseSplashContract.View. Any other
        // kind of view leaves this null instead of throwing.
        this.view = view as? V
    }

    override fun unbindView() {
        view = null
    }

    /**
     * Identifies the user to the analytics SDKs, then runs [onLoaded] and [onStartLoaded]. With no stored session
     * the session ends instead and neither runs.
     */
    @SuppressLint("CheckResult")
    protected fun loadInfoForSegmentAnalytics(isFirstLoad: Boolean, onLoaded: () -> Unit) {
        // A null or blank token means there is no session: the broadcast goes out and nothing is
        // loaded or called back.
        if (tokenProvider.token.isNullOrBlank()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(JWT_REFRESH_FAILED))
            return
        }
        // Filled by the steps below as they succeed. A step that fails or yields nothing leaves
        // its value null for the view call.
        var userInfo: UserInfoEntity? = null
        var buildings: List<BuildingEntity>? = null
        var building: BuildingEntity? = null
        var paymentCards: List<PaymentCardEntity>? = null
        var companyName: String? = null
        // Order matters here. The companies step needs the default building set by the step before
        // it, and concat subscribes to each step only after the previous one completes.
        Completable.concat(
            listOf(
                userInfoRepository.loadUserInfo().lastData().doOnSuccess { userInfo = it }.ignoreElement(),
                buildingsPublicRepository.loadBuildings().lastData().doOnSuccess { buildings = it }.ignoreElement(),
                buildingsPublicRepository.getDefaultBuilding().doOnSuccess { building = it }.ignoreElement(),
                paymentsRepository.getPaymentCards().firstElement().doOnSuccess { paymentCards = it }.ignoreElement(),
                Completable.defer {
                    // defer builds this call at subscription time. Built eagerly along with the
                    // list, building would still be null and the lookup would get an empty uuid.
                    // With no default building, the lookup also gets an empty uuid.
                    companiesRepository.getAllCompanies(building?.uuid.orEmpty())
                        .doOnSuccess { companyName = it.name }
                        .ignoreElement()
                }
            ).map { step -> step.doOnError { Timber.e(it) }.onErrorComplete() }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Neither callback runs unless the view is still bound here and invokes
                // completeCallback.
                view?.initLaunchDarklyAndSegmentAnalytics(
                    userInfo = userInfo,
                    building = building,
                    paymentCards = paymentCards,
                    buildings = buildings,
                    companyName = companyName
                ) {
                    onLoaded()
                    onStartLoaded(isFirstLoad)
                }
            }
    }

    /**
     * Preloads the default building's theme, utility buttons, home feed, promoted article and wallet into the
     * bundle the main screen opens with, and its mobile-access implementation (which decides home's mobile-access
     * tile), then hands it to [onContentLoaded]. A part that can't be had is left out.
     */
    @SuppressLint("CheckResult")
    override fun loadContent(sharedElements: Map<View, String>, backgroundBitmap: Bitmap?, deeplinkParams: String?) {
        // Filled by the steps below, and only keys whose value was obtained are present. For
        // example, with no default building the receiver finds just the bitmap and deeplink
        // entries.
        val bundle = Bundle()
        backgroundBitmap?.let { bundle.putParcelable(BACKGROUND_BITMAP, it) }
        deeplinkParams?.let { bundle.putString(DEEPLINK_PARAMS, it) }
        // An error anywhere, including in the building lookup, is logged and completed, so
        // onContentLoaded is still called with whatever the bundle holds.
        buildingsPublicRepository.getDefaultBuilding()
            .flatMapCompletable { building ->
                val buildingUuid = building.uuid.orEmpty()
                // The whole building is stored, and only when it has secondary content.
                if (building.secondaryContent != null) {
                    bundle.putParcelable(SECONDARY_CONTENT, building)
                }
                // Each step writes its own key. Traits and home content are wrapped in an
                // ArrayList because putParcelableArrayList requires one, and home content covers
                // only page FIRST_PAGE. The mobile-access step adds nothing to the bundle; only
                // its completion is awaited.
                Completable.concat(
                    listOf(
                        themeRepository.getTheme(buildingUuid).toObservable().lastData()
                            .doOnSuccess { bundle.putSerializable(THEME_CONTENT, it) }.ignoreElement(),
                        traitsRepository.loadTraits(buildingUuid).lastData()
                            .doOnSuccess { bundle.putParcelableArrayList(TRAITS, ArrayList(it)) }.ignoreElement(),
                        homeScreenContentRepository.loadHomeScreenContent(buildingUuid, FIRST_PAGE).lastData()
                            .doOnSuccess { bundle.putParcelableArrayList(HOME_CONTENT, ArrayList(it)) }.ignoreElement(),
                        promotedArticleRepository.loadPromotedArticle(buildingUuid).lastData()
                            .doOnSuccess { bundle.putSerializable(PROMOTED_ARTICLE, it) }.ignoreElement(),
                        walletRepository.loadWallet().lastData()
                            .doOnSuccess { bundle.putParcelable(WALLET_CONTENT, it) }.ignoreElement(),
                        macRepository.loadMACImplementation(buildingUuid).ignoreElement()
                    ).map { step -> step.doOnError { Timber.e(it) }.onErrorComplete() }
                )
            }
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onContentLoaded(sharedElements, bundle) }
    }

    /** The last value the stream carried, loaded or cached. */
    private fun <T : Any> Observable<Resource<T>>.lastData(): Maybe<T> =
        filter { it.data != null }
            .map { it.data!! }
            .lastElement()

    companion object {
        // Action of the local broadcast sent when there is no token.
        private const val JWT_REFRESH_FAILED = "jwt_refresh_failed"
        // Pages are numbered from 1 for the home-content request.
        private const val FIRST_PAGE = 1
        // Bundle keys; whatever reads the bundle must use the same strings.
        private const val BACKGROUND_BITMAP = "backroundBitmap"
        private const val DEEPLINK_PARAMS = "deeplink_params"
        private const val SECONDARY_CONTENT = "secondaryContent"
        private const val THEME_CONTENT = "themeContent"
        private const val TRAITS = "traits"
        private const val HOME_CONTENT = "homeContent"
        private const val PROMOTED_ARTICLE = "promotedArticle"
        private const val WALLET_CONTENT = "walletContent"
    }
}
