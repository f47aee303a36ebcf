/*
 * Drives the settings screen: it keeps a nullable reference to the bound view, and every UI update
 * goes through that reference, so calls made while unbound do nothing. When the view is created,
 * it starts the proxy SDK, restores the saved language from shared preferences and asks the
 * localization provider for the view's keys. The reply fills the screen text, the farm header and
 * the version header. Row clicks go to the router. Clearing the cache first logs out of the proxy
 * SDK, then deletes the cache directory and runs the same account logout as the logout row.
 */
package com.brilatix.modules.settings.presenter

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.macmanager.data.MACInterface
import com.brilatix.mobileaccess.data.proxysdkmanager.ProxySdkManager
import com.brilatix.modules.settings.contract.SettingsContract
import com.brilatix.services.AuthRepository

import javax.inject.Inject

import timber.log.Timber

class SettingsPresenter @Inject constructor(private val context: Context,
                                            private val router: SettingsContract.Router,
                                            private val authRepository: AuthRepository,
                                            private val sharedPreferences: SharedPreferences,
                                            private val proxySdkManager: ProxySdkManager,
                                            private val localizationProvider: LocalizedStringsProvider,
                                            private val macManager: MACInterface
                                            ) : SettingsContract.Presenter {

    private var view: SettingsContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // The safe cast leaves the view null if the bound object is not a SettingsContract.View,
        // so all later view calls are skipped.
        this.view = view as? SettingsContract.View
    }

    override fun unbindView() {
        this.view = null
    }

    override fun onViewCreated() {
        proxySdkManager.startup(ProxySdkStartupListener())
        loadLanguage()
        // If no view is bound, the key list is null and loadLocalization does nothing.
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            // The reply can arrive after unbindView, so the view calls are null-safe.
            localizationProvider.getValues(it) { texts ->
                view?.setLocalization(texts)
                setSelectedFarmDescription(texts)
                // The localized "Version" label is joined with a fixed version string; if the key
                // is missing, the header reads "null 21.08.27".
                view?.setHeaderVersion(texts["Version"] + " 21.08.27") // TODO update value on release
            }
        }
    }

    private fun setSelectedFarmDescription(texts: Map<String, String>) {
        // The farm is stored as JSON under "selected_farm". If it is absent, the localized "None"
        // is shown, e.g. "Farm selected: None"; with a description "North", it would be "Farm
        // selected: North".
        val farmString = sharedPreferences.getString("selected_farm", null)
        val farmInfo = farmString?.let { Gson().fromJson(farmString, FarmEntity::class.java) }
        val farmDescription = farmInfo?.description ?: texts["None"]
        val farmTitle = "${texts["Farm_Selected"]} $farmDescription"
        view?.setHeaderFarm(farmTitle)
    }

    private fun loadLanguage() {
        // The language is stored as JSON under "selected_language"; without it, the view keeps its
        // current label.
        val languageString = sharedPreferences.getString("selected_language", null)
        val language = languageString?.let { Gson().fromJson(languageString, Language::class.java) }
        language?.let {
            view?.setSelectedLanguage(it)
        }
    }

    override fun handleSelectLanguageClick() {
        router.openSelectLanguage()
    }

    override fun handleTermsClick() {
        router.openTermsService()
    }

    override fun handlePrivacyPolicyClick() {
        router.openPrivacyPolicy()
    }

    override fun handleOpenSourceAttributionsClick() {
        router.openOssLicenses()
    }

    override fun handleUpdatePasswordClick() {
        router.openUpdatePassword()
    }

    override fun handleClearCacheClick() {
            // Cache deletion and account logout run only after the proxy SDK logout succeeds; on
            // error neither happens.
            proxySdkManager.logout()
                .subscribe({
                    context.cacheDir.deleteRecursively()
                    handleLogoutClick()
                }, ClearCacheErrorConsumer())
    }

    override fun handleLogoutClick() {
            // The MAC user is cleared and authorization opened only after the account logout
            // succeeds.
            authRepository.logout()
                .withDefaultProgressObserver(view)
                .subscribe({ Timber.d("logout succeed")
                    macManager.clearUser()
                    router.openAuthorization() }, LogoutErrorConsumer())
    }
}
