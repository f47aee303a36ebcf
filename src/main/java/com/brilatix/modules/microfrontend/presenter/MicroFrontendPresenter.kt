/*
 * Shows a web app inside a WebView. It adds session query parameters to the requested address,
 * hands the result to the bound view and supplies the WebView and Chrome clients that the view
 * installs. handleUrl waits for the default building and for the first user info that carries
 * data, and then buildUrl adds the token, building, brand, locale, user and server origin and
 * calls view.loadWebPage. The clients report page start, finish and offline errors back through
 * the same bound view. bindView must therefore run before loading for spinners and pages to
 * appear, and after unbindView those view calls are skipped.
 */
package com.brilatix.modules.microfrontend.presenter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.brilatix.R
import com.brilatix.core.data.repository.Resource
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.utils.extensions.addOrReplaceParameter
import com.brilatix.core.utils.extensions.loadStringFromAssets
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.microfrontend.contract.MicroFrontendContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.utils.extensions.hasConnection
import com.brilatix.utils.tokenprovider.TokenProvider

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.Locale

import javax.inject.Inject

class MicroFrontendPresenter @Inject constructor(
    private val context: Context,
    private val router: MicroFrontendContract.Router,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val userInfoRepository: UserInfoRepository,
    private val tokenProvider: TokenProvider,
    private val sharedPreferences: SharedPreferences
) : MicroFrontendContract.Presenter {

    /**
     * File picking is handed to the router with a MIME filter that matches any type. Returning
     * true tells the WebView that the callback now belongs to the router path and will be answered
     * there.
     */
    override fun getWebChromeClient(): WebChromeClient = object : WebChromeClient() {

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // A null params object does not match the multiple mode, so it falls through to the
            // single-file chooser.
            if (fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                router.openMultipleFilesChooser(filePathCallback, ALL_FILES_MIME_TYPE)
            } else {
                router.openFileChooser(filePathCallback, ALL_FILES_MIME_TYPE)
            }

            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun getWebViewClient(): WebViewClient = object : WebViewClient() {
        // Returning false lets the WebView load every navigation itself, so links open inside this
        // screen.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The blank page is excluded so that loading it does not raise a spinner. Any other
            // address, including a null one, shows it.
            if (url != EMPTY_URL) this@MicroFrontendPresenter.view?.showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            this@MicroFrontendPresenter.view?.hideLoading()
            // Injects the navigation bridge script once the page has loaded
            context.loadStringFromAssets(SCRIPT_FILE_NAME)?.let {
                // The script is read from assets again each time a page finishes, so every loaded
                // page gets the bridge. When the asset read returns null, nothing is run.
                view?.evaluateJavascript(it, null)
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // The error is replaced only when there is no connectivity. In that case an inline
            // HTML page built from a string resource is loaded, with the presenter's last built
            // url filling both placeholders, and the spinner is hidden directly. With a
            // connection, the default error handling applies.
            if (!context.hasConnection()) {
                view?.loadDataWithBaseURL(
                    null,
                    context.getString(R.string.webview_no_connection, url, url),
                    MIME_TYPE,
                    ENCODING,
                    null
                )

                this@MicroFrontendPresenter.view?.hideLoading()
            } else {
                super.onReceivedError(view, request, error)
            }
        }
    }

    /**
     * Holds the last address built by buildUrl. It stays null until buildUrl has run and is also
     * used to fill the offline error page.
     */
    private var url: String? = null
    /**
     * Holds the bound view. It is null when unbound, or when bindView received an object that does
     * not implement the contract view.
     */
    private var view: MicroFrontendContract.View? = null

    override fun loadLocalization(keys: List<String>?) {}

    override fun onViewCreated() {}

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? MicroFrontendContract.View
    }

    override fun unbindView() {
        view = null
    }

    /**
     * Zip pairs the first building with the first user info whose data is non-null, so the page
     * waits for both. skipWhile drops earlier resources that have null data. If either source
     * fails, the address is loaded as given, without any added parameters.
     */
    override fun handleUrl(urlString: String) {
        Observable.zip(
            buildingsPublicRepository
                .getDefaultBuilding()
                .toObservable(),
            userInfoRepository
                .loadUserInfo()
                .skipWhile { it.data == null }, BiFunction { building: BuildingEntity, data: Resource<UserInfoEntity> -> building to data.data }
        ).subscribe(
            { (building, userInfoData) -> buildUrl(urlString, building, userInfoData) },
            { view?.loadWebPage(urlString) }
        )
    }

    private fun buildUrl(urlString: String, building: BuildingEntity, userInfoData: UserInfoEntity?) {
        // The chosen language is stored as a JSON document. Without it, the device locale tag is
        // used instead, for example en-US.
        val languageDocument = sharedPreferences.getString("selected_language", null)
        val language: Language? = languageDocument?.let { Gson().fromJson(it, Language::class.java) }
        val locale = language?.languageCode ?: Locale.getDefault().toLanguageTag()
        // The token travels in the query string, with the value written as "bearer " followed by
        // the token.
        val formattedToken = "bearer ${tokenProvider.getToken()}"

        // Each key is either added or has its existing value replaced, so a value the caller
        // already put in for any of these keys is overwritten.
        url = Uri.parse(urlString)
            .addOrReplaceParameter(TOKEN_KEY, formattedToken)
            .addOrReplaceParameter(BUILDING_UUID_KEY, building.uuid)
            .addOrReplaceParameter(APP_BRAND_KEY, "PIKE4")
            .addOrReplaceParameter(LOCALE_KEY, locale)
            .addOrReplaceParameter(USER_UUID_KEY, userInfoData?.uuid)
            .addOrReplaceParameter(API_URL_KEY, getCurrentServerUrl(sharedPreferences))
            .toString()

        // checkNotNull here only narrows the type, because url was assigned just above.
        view?.loadWebPage(checkNotNull(url))
    }

    private fun getCurrentServerUrl(sharedPreferences: SharedPreferences): String {
        val farmDocument = sharedPreferences.getString("selected_farm", null)
        val farm: FarmEntity? = farmDocument?.let { Gson().fromJson(it, FarmEntity::class.java) }
        val currentUrl = farm?.url ?: context.getString(R.string.default_server_base_url)
        val uri = Uri.parse(currentUrl)

        return "${uri.scheme}://${uri.host}"
    }

    /**
     * Holds the query parameter names that are added to the page address, plus fixed WebView
     * values.
     */
    companion object {
        private const val APP_BRAND_KEY = "appBrand"
        private const val LOCALE_KEY = "locale"
        private const val TOKEN_KEY = "authToken"
        private const val BUILDING_UUID_KEY = "buildingUuid"
        private const val USER_UUID_KEY = "userUuid"
        private const val API_URL_KEY = "apiUrl"

        private const val EMPTY_URL = "about:blank"
        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "UTF-8"
        private const val SCRIPT_FILE_NAME = "micro_front_end_navigation_script.js"
        private const val ALL_FILES_MIME_TYPE = "*/*"
    }
}
