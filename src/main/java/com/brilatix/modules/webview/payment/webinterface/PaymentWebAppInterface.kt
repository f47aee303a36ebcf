package com.brilatix.modules.webview.payment.webinterface

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.brilatix.app.data.payments.entities.PaymentCardScript
import com.brilatix.app.data.payments.entities.PaymentCardScriptJsonAdapter
import network.ApiFactory

/**
 * The page's "ReactNativeWebView" bridge: the card form posts its result as JSON; a tokenized card goes to
 * [onCardSaved], a result with errors (or an unreadable one) to [onError]. Both run on the main thread.
 */
class PaymentWebAppInterface(
    private val onCardSaved: (PaymentCardScript) -> Unit,
    private val onError: (Throwable?) -> Unit
) {

    private val adapter = PaymentCardScriptJsonAdapter(ApiFactory.createMoshi())
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(message: String?) {
        val result = runCatching { message?.let { adapter.fromJson(it) } }
        mainHandler.post {
            val card = result.getOrNull()
            val errors = card?.errors.orEmpty()
            when {
                card == null -> onError(result.exceptionOrNull())
                errors.isNotEmpty() -> onError(IllegalArgumentException(errors.joinToString { it.message ?: it.key.orEmpty() }))
                else -> onCardSaved(card)
            }
        }
    }
}
