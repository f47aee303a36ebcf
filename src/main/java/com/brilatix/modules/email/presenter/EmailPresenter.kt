/*
 * Validates an entered email with the backend and turns the HTTP status into a navigation choice.
 * Status 200 and 403 both go through an SSO domain lookup, 401 goes to a guest building lookup for
 * the app brand, and any other status only has its error body logged. After the SSO lookup, any
 * provider leads to SSO sign-in; otherwise the sign-up path checks buildings by domain and the
 * password path opens the password screen. Every asynchronous result reaches the UI through the
 * nullable view, which bindView sets and unbindView clears.
 */
package com.brilatix.modules.email.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brilatix.R
import com.brilatix.app.data.signup.entities.SignUpResponse
import com.brilatix.app.data.signup.entities.SignUpResponseWithObjectMessage
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.signup.SignUpResponseEntity
import com.brilatix.modules.email.contract.EmailContract
import com.brilatix.services.AuthRepository
import com.brilatix.services.SsoRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class EmailPresenter 
@Inject constructor(
    private val router: EmailContract.Router,
    private val authRepository: AuthRepository,
    private val defaultModuleCustomizationsProvider: DefaultModuleCustomizationsProvider,
    private val context: Context,
    private val localizationProvider: LocalizedStringsProvider,
    private val ssoRepository: SsoRepository
) : EmailContract.Presenter {

    // Callbacks that finish after unbindView skip the view calls, but router calls still run.
    private var view: EmailContract.View? = null

    override fun handleNextClick(email: String, appBrand: String) {
        authRepository.validateEmail(email).withDefaultProgressObserver(view)
            .subscribe(
                { response ->
                    when (response.code()) {
                        // Passing true makes a domain without SSO go to the building lookup
                        // instead of the password screen.
                        GO_TO_SIGN_UP_CODE -> checkSsoDomains(email, true)
                        GO_TO_PASSWORD_CODE -> checkSsoDomains(email)
                        // This path skips the SSO check and uses the app brand, not the email
                        // domain, to find buildings.
                        CHECK_GUEST_BUILDINGS -> {
                            checkGuestBuildings(email, appBrand)
                        }
                        else -> handleErrorBodyMessage(response)
                    }
                },
                { error -> Timber.w(error) }
            )
    }

    // Routes to SSO sign-in when the email domain has any SSO provider, otherwise falls back to password or sign-up.
    private fun checkSsoDomains(email: String, isSingUpCode: Boolean = false) {
        val emailDomain = email.substring(email.indexOf(EMAIL_HOST_DELIMITER) + EMAIL_HOST_OFFSET)
        ssoRepository.loadDomains(emailDomain).withDefaultProgressObserver(view)
            .subscribe(
                { ssoProviders ->
                    val haveOidcProviders = ssoProviders.oidcProviders.isNullOrEmpty().not()
                    val haveSamlProviders = ssoProviders.samlProviders.isNullOrEmpty().not()
                    // SSO providers take priority over the sign-up and password choices.
                    when {
                        // The sign-up flag is forwarded as needCreateAccount.
                        haveOidcProviders || haveSamlProviders -> router.goToSsoSignIn(email, isSingUpCode)
                        isSingUpCode -> checkBuildingsByDomain(email)
                        else -> router.goToPassword(email)
                    }
                },
                { error ->
                    when {
                        // A failed lookup uses the same fallback as finding no providers, so the
                        // user can still continue.
                        isSingUpCode -> checkBuildingsByDomain(email)
                        else -> router.goToPassword(email)
                    }
                    Timber.w(error)
                }
            )
    }

    private fun checkBuildingsByDomain(email: String) {
        // substringAfter also returns the whole email when "@" is missing, which matches the
        // result of the indexOf approach above.
        val emailDomain = email.substringAfter(EMAIL_HOST_DELIMITER)
        authRepository.getBuildingsByEmail(emailDomain).withDefaultProgressObserver(view)
            .subscribe(
                { buildings ->
                    when {
                        // The router is not called here, so the view decides what happens next.
                        buildings.isEmpty() -> view?.onBuildingsListEmpty()
                        else -> router.goToSignUp(email, buildings)
                    }
                },
                { error -> Timber.w(error) }
            )
    }

    private fun checkGuestBuildings(email: String, appBrand: String) {
        // The domain is used only in the empty-list dialog. The guest lookup itself is keyed by
        // appBrand.
        val emailDomain = email.substringAfter(EMAIL_HOST_DELIMITER)
        authRepository.getGuestBuilding(appBrand).withDefaultProgressObserver(view)
            .subscribe(
                { guestBuildings ->
                    if (guestBuildings.isEmpty()) {
                        view?.showEmptyBuildingGuestDialog(emailDomain, defaultModuleCustomizationsProvider.getSupportEmail)
                    } else {
                        // Navigation is deferred into the callback, so sign-up opens only if the
                        // view invokes it after the dialog.
                        view?.showProceedDialog { router.goToSignUp(email, guestBuildings, true) }
                    }
                },
                { error -> Timber.w(error) }
            )
    }

    override fun handleCreateAccountClick() {
        // No intent is built when no view is bound.
        view?.let { view ->
            val intent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(defaultModuleCustomizationsProvider.getSupportEmail))
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_subject_dont_have_work_email))
            val chooser = Intent.createChooser(intent, context.getString(R.string.Contact_Us))
            view.sendMailToSupport(chooser)
        }
    }

    /** Mails support that the company email's domain has no building. */
    fun handleReportClick(localizedStrings: Map<String, String>, context: Context, domain: String, supportEmail: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
        // A missing key leaves the subject extra null.
        intent.putExtra(Intent.EXTRA_SUBJECT, localizedStrings["auth_Company_Email_Not_Found"])
        // The {domain} placeholder is replaced, for example with "corp.example". A missing key
        // leaves the body null.
        intent.putExtra(Intent.EXTRA_TEXT, localizedStrings["auth_email_not_registered_to_buildings"]?.replace("{domain}", domain))
        // The chooser title comes from the context passed to this method, not the injected one.
        view?.sendMailToSupport(Intent.createChooser(intent, context.getString(R.string.Contact_Us)))
    }

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that does not implement EmailContract.View throws ClassCastException here.
        this.view = view as EmailContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        // When no view is bound, the keys are null and nothing is loaded.
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        // The values are applied only if a view is still bound when the callback fires.
        keys?.let { localizationProvider.getValues(it) { values -> view?.setLocalization(values) } }
    }

    private fun handleErrorBodyMessage(errorResponse: Response<SignUpResponseEntity>) {
        // Nothing is logged when the response has no error body.
        errorResponse.errorBody()?.string()?.let { errorBody ->
            handleErrorBodyMessage(errorBody)
        }
    }

    private fun handleErrorBodyMessage(errorMessage: String) {
        // The body is first parsed as the plain message shape. If Moshi throws, it is parsed again
        // as the shape whose message holds an error object.
        try {
            val response = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(SignUpResponse::class.java).fromJson(errorMessage)
            Timber.e(response?.message)
        } catch (exception: Exception) {
            try {
                val response =
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(SignUpResponseWithObjectMessage::class.java).fromJson(errorMessage)
                Timber.e(response?.message?.error)
            } catch (exception: Exception) {
                // Both parses failed, so only the exception is logged.
                Timber.w(exception)
            }
        }
    }

    companion object {
        /**
         * These codes select the branch in handleNextClick.
         */
        private const val GO_TO_PASSWORD_CODE = 403
        private const val GO_TO_SIGN_UP_CODE = 200
        private const val CHECK_GUEST_BUILDINGS = 401
        private const val EMAIL_HOST_DELIMITER = "@"
        /**
         * Skips the "@" itself so the domain starts after it.
         */
        private const val EMAIL_HOST_OFFSET = 1
    }
}
