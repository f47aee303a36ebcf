/*
 * Presenter for the password step of sign-up: it loads localized texts for keys the bound view
 * supplies, registers the user through the auth repository, and stores the returned token and user
 * id. bindView must run before onViewCreated, or the null view means no keys and nothing loads.
 * After registration it only passes the result to the view. goToNextScreen is a separate entry
 * point that picks the route from the user's confirmed flag.
 */
package com.brilatix.modules.signup.password.presenter

import android.content.Context
import android.content.SharedPreferences

import com.brilatix.R
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.signup.SignUpAuthEntity
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.password.contract.CreatePasswordContract
import com.brilatix.services.AuthRepository
import com.brilatix.utils.tokenprovider.TokenProvider

import java.util.Locale

import javax.inject.Inject

class CreatePasswordPresenter @Inject constructor(
        private val context: Context,
        private val router: CreatePasswordContract.Router,
        private val authRepository: AuthRepository,
        private val sharedPreferences: SharedPreferences,
        private val tokenProvider: TokenProvider,
        private val localizedStringsProvider: LocalizedStringsProvider,
) : CreatePasswordContract.Presenter {

    companion object {
        private val ivanhoeBuildings = arrayOf(
            "6a15238d-e5d0-44bf-9e14-0a65de8853c0",
            "db377f0d-5744-4635-9760-f26802892f5a",
            "4992c7e4-bb28-470d-836b-ff27dfac0b72",
            "98210520-993b-4deb-b35d-0371a7bc36cf",
            "555c8dd5-d721-4b72-8630-3998cb73d133",
            "793391b4-9514-448e-82c8-63f0edfe92cb",
            "8b02129b-2143-49da-b9e2-cb76e63a9691",
            "6fbe5ddd-1431-422a-b310-11e362f11ee1",
            "aeaa7f96-1b8b-4127-b4f6-ffe3b24fbdb0",
            "75417fd9-1e5f-4dbf-b002-bfb7d35380a2")
    }

    /**
     * Null until bindView and again after unbindView; every use goes through ?. so a callback
     * arriving after unbind is dropped silently.
     */
    private var view: CreatePasswordContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // Unchecked cast: a view that does not implement CreatePasswordContract.View throws
        // ClassCastException here.
        this.view = view as CreatePasswordContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        // The flag is true only when the concierge module name equals "PIKE4" uppercased in the
        // root locale; the view picks keys and building UUID from it.
        val localizationKeys =  view?.getLocalizationKeys("pike4".toUpperCase(Locale.ROOT) == context.getString(R.string.module_name_concierge))
        // With no view, both arguments are null and loadLocalization returns without a request.
        loadLocalization(localizationKeys?.first, localizationKeys?.second)
    }

    override fun loadLocalization(keys: List<String>?, buildingUuid: String?) {
        keys?.let {
            // The building flag comes from the UUID passed in, not from the fetched texts; a null
            // UUID gives false.
            localizedStringsProvider.getValues(it) { localization ->
                view?.setLocalization(localization, checkIvanhoeBuilding(buildingUuid))
            }
        }
    }

    /**
     * The single-argument overload does nothing.
     */
    override fun loadLocalization(keys: List<String>?) {}

    override fun handleNextClick(signUpEntity: SignUpEntity) {
        // A failed registration shows the error and leaves the user on this step.
        authRepository.register(signUpEntity)
            .withDefaultProgressObserver(view)
            .subscribe(
                { signUpAuthEntity ->
                    signUpAuthEntity.token?.let { tokenProvider.setToken(it) }
                    // Token and user id are written independently, so a missing one skips only its
                    // own write; apply() persists asynchronously.
                    signUpAuthEntity.user?.id?.let {
                        sharedPreferences.edit().putLong(context.getString(R.string.user_id), it).apply()
                    }
                    // No navigation happens here; the view receives the registration result.
                    view?.sendBrazeIdentify(signUpAuthEntity)
                }, { view?.showError() }
            )
    }

    override fun goToNextScreen(signUpAuthEntity: SignUpAuthEntity) {
        when {
            // A null user or a confirmed value of null or false both lead to the verify screen.
            signUpAuthEntity.user?.confirmed == true -> router.goToFinishSignUpScreen()
            else -> router.goToVerifyAccountScreen()
        }
    }

    override fun handleUrlClick(url: String, title: String?) = router.openUrl(url, title)

    /**
     * Array membership is a linear scan with exact, case-sensitive string equality.
     */
    private fun checkIvanhoeBuilding(buildingUuid: String?): Boolean = buildingUuid in ivanhoeBuildings
}
