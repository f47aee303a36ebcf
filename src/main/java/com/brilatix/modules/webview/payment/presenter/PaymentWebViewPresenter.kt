/*
 * Presenter for the payment web page. It builds the parameters handed to the page: auth token,
 * brand, default building, locale and API URL. When a load fails with no connection, it shows a
 * local HTML message instead of the default error handling. It saves a card sent from the page's
 * script through the payments repository and closes the view once the save completes.
 */
package com.brilatix.modules.webview.payment.presenter

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import com.google.gson.Gson
import com.brilatix.R
import com.brilatix.app.data.payments.entities.PaymentCardScript
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.payment.contract.PaymentWebViewContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.PaymentsRepository
import com.brilatix.utils.extensions.hasConnection
import com.brilatix.utils.tokenprovider.TokenProvider
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Locale
import javax.inject.Inject

class PaymentWebViewPresenter @Inject constructor(
        private val context: Context,
        private val paymentsRepository: PaymentsRepository,
        private val buildingsPublicRepository: BuildingsPublicRepository,
        private val tokenProvider: TokenProvider,
        private val sharedPreferences: SharedPreferences
) : BaseWebViewPresenter(context, sharedPreferences), PaymentWebViewContract.Presenter {

    /**
     * Builds a new map on each call. The buildingUuid key is left out when there is no default
     * building, and apiUrl is left out when url is null.
     */
    override fun getParametersMap(url: String?): Map<String, String> =
            mutableMapOf<String, String>().apply {
                put("authToken", tokenProvider.getToken())
                put("appBrand", "pike4")
                buildingsPublicRepository.getBlockingDefaultBuildingUuid()?.let { buildingUuid -> put("buildingUuid", buildingUuid) }
                // The preference holds a Language serialized as JSON, so Gson parses it back
                // before its language code is read.
                val currentLanguage = sharedPreferences.getString("selected_language", null)
                        ?.let { Gson().fromJson(it, Language::class.java) }
                // With no stored language, this falls back to the device locale's language tag,
                // for example "en-US".
                val locale = currentLanguage?.languageCode ?: Locale.getDefault().toLanguageTag()
                put("locale", locale)
                url?.let { put("apiUrl", it) }
            }

    /**
     * The offline check comes first. The no-connection string resource is formatted with the
     * failed url twice and loaded as HTML. hideLoading is called here because the default error
     * handling is skipped in this branch.
     */
    override fun onReceivedErrorAction(webView: WebView?, url: String, defaultImplementation: () -> Unit) {
        if (!context.hasConnection()) {
            webView?.loadDataWithBaseURL(null, context.getString(R.string.webview_no_connection, url, url), MIME_TYPE, ENCODING, null)
            view?.hideLoading()

        } else defaultImplementation()
    }

    /**
     * Converts the card from the script into a request. When it completes, the view is closed only
     * if it implements the payment view contract. Errors are printed and nothing else.
     */
    override fun savePaymentCard(card: PaymentCardScript) {
            paymentsRepository.addPaymentCard(card.toCardRequest())
                    .subscribe(Action { (view as? PaymentWebViewContract.View)?.close() }, Consumer<Throwable> { it.printStackTrace() })
    }

    companion object {
        private const val ENCODING = "UTF-8"
        private const val MIME_TYPE = "text/html"
    }
}
