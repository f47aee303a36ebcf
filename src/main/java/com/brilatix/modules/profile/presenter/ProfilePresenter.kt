/*
 * Each onResume reloads the default building with its theme, then the user info paired with that
 * building's company, and the default payment card. The last user info seen is kept in userInfo;
 * the phone row reads it and the avatar upload replaces it. Navigation taps go straight to the
 * router, while logout and the upload pass the view to withDefaultProgressObserver and only log
 * failures. unbindView just drops the view, so results arriving afterwards reach nothing through
 * the null-safe view calls.
 */
package com.brilatix.modules.profile.presenter

import android.content.Context
import android.net.Uri
import com.brilatix.app.data.userinfo.entities.UserUpdate
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.profile.contract.ProfileContract
import com.brilatix.services.AuthRepository
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.CompaniesRepository
import com.brilatix.services.PaymentsRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.utils.AddFilesListener
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/** The user's profile: who they are, their default building and card; the rows lead to the screens that change them. */
class ProfilePresenter @Inject constructor(
    private val context: Context,
    private val router: ProfileContract.Router,
    private val userInfoRepository: UserInfoRepository,
    private val companiesRepository: CompaniesRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val themeRepository: ThemeRepository,
    private val paymentsRepository: PaymentsRepository,
    private val authRepository: AuthRepository,
    private val localizationProvider: LocalizedStringsProvider
) : ProfileContract.Presenter {

    private var view: ProfileContract.View? = null

    /**
     * Latest user info from a load or from the avatar update; while it is null the phone row dials
     * an empty number.
     */
    private var userInfo: UserInfoEntity? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? ProfileContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    override fun onResume() {
        loadUserAndBuilding()
        loadDefaultPayment()
    }

    private fun loadUserAndBuilding() {
        // The theme is requested only when the building has a uuid, as a separate subscription
        // whose error is only logged. combineLatest emits once both user info and company have
        // produced a value, and again whenever either produces a new one. User info emissions with
        // null data are dropped. A failed companies request becomes an empty CompanyEntity so the
        // pair still forms.
        buildingsPublicRepository.getDefaultBuilding()
            .doOnSuccess { building ->
                view?.setDefaultBuilding(building)
                building.uuid?.let { uuid ->
                    themeRepository.getTheme(uuid)
                        .subscribe({ theme -> theme.data?.let { view?.setMeInfo(it) } }, { Timber.e(it) })
                }
            }
            .flatMapObservable { building ->
                Observable.combineLatest(
                    userInfoRepository.loadUserInfo().flatMapIterable { listOfNotNull(it.data) },
                    companiesRepository.getAllCompanies(building.uuid.orEmpty())
                        .onErrorReturnItem(CompanyEntity())
                        .toObservable(),
                    BiFunction<UserInfoEntity, CompanyEntity, Pair<UserInfoEntity, CompanyEntity>> { info, company ->
                        info to company
                    }
                )
            }
            .subscribe({ (info, company) ->
                userInfo = info
                // Only a company whose uuid is set is passed on; otherwise the view gets null,
                // which also covers the fallback item when its uuid is unset.
                view?.setUserInfo(info, company.takeIf { it.uuid != null })
            }, { Timber.e(it) })
    }

    private fun loadDefaultPayment() {
        // RxJava streams can't carry null, so the matching card travels as a list of zero or one.
        // For default id 7 and cards with ids 3 and 7, the list is [card 7] and the view gets card
        // 7. With no match, the view gets null. Each new card list is matched against the same
        // default id.
        Observable.combineLatest(
            paymentsRepository.getDefaultPaymentId().toObservable(),
            paymentsRepository.getPaymentCards(),
            BiFunction<Long, List<PaymentCardEntity>, List<PaymentCardEntity>> { defaultId, cards ->
                listOfNotNull(cards.firstOrNull { it.id == defaultId })
            }
        )
            .subscribe({ view?.setDefaultPaymentMethod(it.firstOrNull()) }, { Timber.e(it) })
    }

    override fun handleChangeProfilePhotoClick(listener: AddFilesListener) {
        router.showAddFilesDialog(listener)
    }

    override fun handleMyBuildingsClick() {
        router.openBuildings()
    }

    override fun handlePaymentsClick() {
        router.openPayments()
    }

    override fun handlePhoneClick() {
        router.openPhone(userInfo?.phone)
    }

    override fun handleCommunityForumClick() {
        router.openCommunityForum()
    }

    override fun handleUpdatePasswordClick() {
        router.openUpdatePassword()
    }

    override fun handleLogoutClick() {
        authRepository.logout()
            .withDefaultProgressObserver(view)
            .subscribe({ router.openAuthorization() }, { Timber.e(it) })
    }

    /** Uploads the picture at [uri] and makes it the user's avatar. */
    override fun uploadProfilePicture(uri: Uri) {
        // Reads the whole file into memory on an io thread, and a null stream throws inside the
        // callable and ends in the error branch. The MIME type falls back to image/jpeg, the
        // uploaded path becomes the new avatarUrl, and the returned info replaces the stored one.
        Single.fromCallable { context.contentResolver.openInputStream(uri)!!.use { it.readBytes() } }
            .subscribeOn(Schedulers.io())
            .flatMap { image -> userInfoRepository.uploadImage(image, context.contentResolver.getType(uri) ?: IMAGE_JPEG) }
            .flatMap { path -> userInfoRepository.updateUserInfo(UserUpdate(avatarUrl = path)) }
            .withDefaultProgressObserver(view)
            .subscribe({ info ->
                userInfo = info
                view?.setProfileImage(info.avatarUrl)
            }, { Timber.e(it) })
    }

    private companion object {
        const val IMAGE_JPEG = "image/jpeg"
    }
}
