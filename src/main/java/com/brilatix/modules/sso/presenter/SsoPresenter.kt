/*
 * The view's calls come in this order: loadData resolves the email's domain and stores it, a
 * provider click builds the sign-in link from that stored domain, and the redirect trades the same
 * transaction for the session. After sign-in, loadTheme either asks the view to load theme images,
 * which it returns through openSplash, or goes straight to the splash without them. Every request
 * joins one CompositeDisposable, which unbindView clears. Each result reaches the view only
 * through safe calls, so a missing view is skipped.
 */
package com.brilatix.modules.sso.presenter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import com.brilatix.R
import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.entities.sso.SsoDomainEntity
import com.brilatix.modules.sso.contract.SsoContract
import com.brilatix.services.AuthRepository
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.SsoRepository
import com.brilatix.services.ThemeRepository
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject
import timber.log.Timber

/**
 * Signs in through the identity providers of the email's domain: a provider's button opens the
 * backend's sign-in link for the domain's transaction, and once the pages come back to
 * [REDIRECT_URL] the transaction is traded for the session.
 */
class SsoPresenter @Inject constructor(
    private val router: SsoContract.Router,
    private val ssoRepository: SsoRepository,
    private val authRepository: AuthRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val themeRepository: ThemeRepository,
    private val localizationProvider: LocalizedStringsProvider,
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) : SsoContract.Presenter {

    /**
     * Set by bindView and nulled by unbindView; every use is a safe call.
     */
    private var view: SsoContract.View? = null
    /**
     * Set only by a successful loadData and never reset. Provider clicks and the redirect both
     * return silently while it is null, so both need a loaded domain and share its
     * transactionUuid.
     */
    private var ssoDomain: SsoDomainEntity? = null
    /**
     * clear(), not dispose(), in unbindView, so the container accepts new requests if the view
     * binds again.
     */
    private val disposables = CompositeDisposable()

    override fun loadData(email: String?) {
        val domain = email?.substringAfter(EMAIL_HOST_DELIMITER) ?: return
        view?.showLoading()
        disposables.add(
            ssoRepository.loadDomains(domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ssoDomain ->
                    this.ssoDomain = ssoDomain
                    view?.hideLoading()
                    // The view gets both provider lists and whether SSO is required.
                    view?.setData(ssoDomain.oidcProviders, ssoDomain.samlProviders, ssoDomain.ssoRequired)
                }, { error ->
                    Timber.w(error)
                    view?.hideLoading()
                    // On failure, any domain stored earlier stays in ssoDomain.
                    view?.showError()
                })
        )
    }

    /**
     * OIDC and SAML differ only in the path segment passed on.
     */
    override fun handleProviderClick(key: String) = openAuthorizationLink(OIDC_PART_PROVIDER, key)

    override fun handleSamlProviderClick(key: String) = openAuthorizationLink(SAML_PART_PROVIDER, key)

    private fun openAuthorizationLink(providerPath: String, key: String) {
        val transactionUuid = ssoDomain?.transactionUuid ?: return
        val url = Uri.parse(getCurrentServerUrl()).buildUpon()
            .appendEncodedPath(providerPath)
            .appendPath(key)
            .appendQueryParameter(TRANSACTION_UUID, transactionUuid)
            .appendQueryParameter(REDIRECT_URI, REDIRECT_URL)
            .build()
            .toString()
        // The router also gets REDIRECT_URL, so it can tell when the provider pages return.
        router.goToAuthorizationLink(url, REDIRECT_URL)
    }

    /** Trades the domain's transaction, now signed in at the provider, for the session, then opens the splash. */
    override fun handleRedirectLink(email: String?) {
        val transactionUuid = ssoDomain?.transactionUuid
        // Needs both the email and a loaded domain; otherwise nothing happens and no loading is
        // shown.
        if (email == null || transactionUuid == null) return
        view?.showLoading()
        // rxSingle runs the suspending call as a Single. Its result is ignored, and loading stays
        // shown through loadTheme.
        disposables.add(
            rxSingle { ssoRepository.authenticateV2(email, transactionUuid, null) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadTheme() }, { error ->
                    Timber.w(error)
                    view?.hideLoading()
                    view?.showError()
                })
        )
    }

    /**
     * Fetches the default building's theme, skips LOADING emissions and takes the first settled
     * resource. If the stream ends without one, firstOrError fails and the error branch runs.
     */
    private fun loadTheme() {
        disposables.add(
            buildingsPublicRepository.getDefaultBuilding()
                .flatMapObservable { themeRepository.loadTheme(it.uuid.orEmpty()) }
                .filter { it.status != Status.LOADING }
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource ->
                    view?.hideLoading()
                    // Any resource with data, whatever its status, goes to the view for image
                    // loading; otherwise the splash opens without images.
                    if (resource.data != null) view?.loadThemeImages(resource.data) else router.goToSplash(null, null)
                }, { error ->
                    Timber.w(error)
                    view?.hideLoading()
                    // Sign-in has already succeeded, so a theme failure still reaches the splash.
                    router.goToSplash(null, null)
                })
        )
    }

    /** Without SSO the user signs in with a password, or, with no account yet, signs up in a building of the domain. */
    override fun handleDefaultSignInClick(email: String, needCreateAccount: Boolean) {
        // Without account creation, it goes straight to password sign-in with no request.
        if (!needCreateAccount) return router.goToDefaultSignIn(email)
        view?.showLoading()
        // Buildings are looked up by the email's domain, for example "corp.example", and then
        // handed to sign-up.
        disposables.add(
            authRepository.getBuildingsByEmail(email.substringAfter(EMAIL_HOST_DELIMITER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ buildings ->
                    view?.hideLoading()
                    router.goToSignUp(email, buildings)
                }, { error ->
                    Timber.w(error)
                    view?.hideLoading()
                    view?.showError()
                })
        )
    }

    /**
     * Called back by the view once loadThemeImages has produced both bitmaps.
     */
    override fun openSplash(backgroundBitmap: Bitmap, logoBitmap: Bitmap) {
        router.goToSplash(backgroundBitmap, logoBitmap)
    }

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A hard cast, so a view that does not implement SsoContract.View throws here.
        this.view = view as SsoContract.View
    }

    override fun unbindView() {
        // Disposing first means no pending callback can run against the view being released.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        // Needs bindView first; with no view the keys are null and nothing loads.
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        // The values go to whichever view is bound when they arrive.
        keys?.let { localizationProvider.getValues(it) { values -> view?.setLocalization(values) } }
    }

    /**
     * Tries the "url" of the selected farm stored as JSON first, then the white-label base URL,
     * then the app's default string. A stored farm with no url falls through to the white-label
     * value.
     */
    private fun getCurrentServerUrl(): String =
        sharedPreferences.getString(SELECTED_FARM, null)
            ?.let { Gson().fromJson(it, FarmEntity::class.java)?.url }
            ?: sharedPreferences.getString(WHITELABEL_BASE_URL, null)
            ?: context.getString(R.string.default_server_base_url)

    companion object {
        /** Where the backend sends the web view once the provider has signed the user in. */
        const val REDIRECT_URL = "pike4://sso/callback"
        // Path segments appended after the server URL; the provider key follows them.
        private const val OIDC_PART_PROVIDER = "api/sso/v1/sso/oidc"
        private const val SAML_PART_PROVIDER = "api/sso/v1/sso/saml"
        private const val TRANSACTION_UUID = "transaction_uuid"
        private const val REDIRECT_URI = "redirect_uri"
        private const val EMAIL_HOST_DELIMITER = "@"
        // SharedPreferences keys read by getCurrentServerUrl.
        private const val SELECTED_FARM = "selected_farm"
        private const val WHITELABEL_BASE_URL = "whitelabelBaseUrl"
    }
}
