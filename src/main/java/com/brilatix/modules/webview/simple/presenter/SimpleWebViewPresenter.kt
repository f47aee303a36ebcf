/*
 * Supplies request parameters and load-error handling for a plain web view, on top of
 * BaseWebViewPresenter. getParametersMap collects the session token, a fixed brand value, the
 * default building, the locale and the API URL. The locale comes from the language stored in
 * shared preferences, or else from the device. onReceivedErrorAction shows a local offline page
 * when there is no connection and otherwise defers to the caller's default handling.
 */
package com.brilatix.modules.webview.simple.presenter

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import com.google.gson.Gson
import com.brilatix.R
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.simple.contract.SimpleWebViewContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.utils.extensions.hasConnection
import com.brilatix.utils.tokenprovider.TokenProvider
import java.util.Locale
import javax.inject.Inject

class SimpleWebViewPresenter @Inject constructor(private val context: Context,
                                                 private val buildingsPublicRepository: BuildingsPublicRepository,
                                                 private val tokenProvider: TokenProvider,
                                                 private val sharedPreferences: SharedPreferences) : BaseWebViewPresenter(context, sharedPreferences), SimpleWebViewContract.Presenter {

    /**
     * Keys whose value is null are left out of the map, so the building UUID and API URL entries
     * appear only when they are available.
     */
    override fun getParametersMap(url: String?): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put(PARAM_AUTH_TOKEN, tokenProvider.token)
            put(PARAM_APP_BRAND, "pike4")

            buildingsPublicRepository.getBlockingDefaultBuildingUuid()?.let { buildingUuid ->
                put(PARAM_BUILDING_UUID, buildingUuid)
            }

            // The stored language is JSON that Gson turns back into a Language.
            val selectedLanguageJson = sharedPreferences.getString("selected_language", null)
            val selectedLanguage = selectedLanguageJson?.let { Gson().fromJson(it, Language::class.java) }
            // Example: with no stored language on a device set to US English, this gives "en-US".
            // A stored language whose languageCode is null also falls back to the device tag.
            val locale = selectedLanguage?.languageCode ?: Locale.getDefault().toLanguageTag()

            put(PARAM_LOCALE, locale)
            // A null url means the apiUrl key is absent, not present with an empty value.
            url?.let { put(PARAM_API_URL, it) }
        }
    }

    override fun onReceivedErrorAction(webView: WebView?, url: String, defaultImplementation: () -> Unit) {
        // When offline, the failed page is replaced instead of running the default error handling.
        if (!context.hasConnection()) {
            // The no-connection string takes the failed url as both of its format arguments. With
            // a null base URL the HTML loads with no origin of its own.
            webView?.loadDataWithBaseURL(null, context.getString(R.string.webview_no_connection, url, url),
                MIME_TYPE, ENCODING, null)
            // The loading indicator is hidden because the offline page is local and would
            // otherwise leave it showing.
            view?.hideLoading()
        } else {
            defaultImplementation()
        }
    }

    companion object {

        const val PARAM_AUTH_TOKEN = "authToken"
        const val PARAM_APP_BRAND = "appBrand"
        const val PARAM_BUILDING_UUID = "buildingUuid"
        const val PARAM_LOCALE = "locale"
        const val PARAM_API_URL = "apiUrl"
        private const val ENCODING = "UTF-8"
        private const val MIME_TYPE = "text/html"
    }
}
