/*
 * Exercises the saved-cards screen reached from the profile's payment row, against the backend
 * started before each test. The list shows the user's two cards first and an add row third, and
 * results are checked both on screen and in the backend's payment_cards table for user 901. Adding
 * a card goes through the payment web page: its JavaScript bridge is taken from the WebView and
 * given the messages the page would post.
 */
package com.brilatix

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.core.modules.webview.view.BaseWebViewFragment
import com.brilatix.modules.payment.view.PaymentsActivity
import com.brilatix.modules.webview.payment.view.PaymentWebViewActivity
import com.brilatix.modules.webview.payment.webinterface.PaymentWebAppInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class PaymentsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    private fun openPayments(): FragmentActivity {
        val profile = openProfile()
        profile.click(R.id.payment)
        return startedActivity(profile, PaymentsActivity::class.java.name)
    }

    private fun FragmentActivity.cards(count: Int): List<View> {
        val list = findViewById<RecyclerView>(R.id.payment_methods_list)
        // Waiting on childCount means the rows are laid-out views, so getChildAt returns them in
        // screen order.
        waitUntil { list.childCount == count }
        return (0 until count).map { list.getChildAt(it) }
    }

    /**
     * The info text ends with the card's last four digits, so only its final four characters are
     * compared.
     */
    private fun View.lastFour() = findViewById<TextView>(R.id.card_payment_method_info).text.toString().takeLast(4)

    private fun View.isDefault() = findViewById<View>(R.id.card_selected_payment_checkmark).visibility == View.VISIBLE

    /**
     * Ids of the cards stored for user 901; id and user_id are read through Number so either
     * integer width converts.
     */
    private fun storedCardIds(): List<Long> = backend.store.list("payment_cards")
        .filter { (it["user_id"] as Number).toLong() == 901L }.map { (it["id"] as Number).toLong() }

    @Test
    fun cardsAreListedWithTheDefaultMarkedAndAnotherCanBeMadeDefault() {
        val payments = openPayments()
        val rows = payments.cards(3)
        assertEquals(listOf("1111", "5454"), rows.take(2).map { it.lastFour() })
        // Tapping a card's content makes it the default, moving the check mark from the first row
        // to the second.
        waitUntil { rows[0].isDefault() }
        assertTrue(!rows[1].isDefault())
        rows[1].findViewById<View>(R.id.card_payment_content).performClick()
        waitUntil { payments.cards(3)[1].isDefault() && !payments.cards(3)[0].isDefault() }

        // A freshly built PaymentsActivity shows the new default as well, so the choice outlives
        // the first screen.
        val again = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        waitUntil { again.cards(3)[1].isDefault() }
    }

    @Test
    fun deletingASwipedOutCardRemovesIt() {
        val payments = openPayments()
        // Deleting the second card leaves one card row plus the add row, and a single stored card,
        // id 901.
        payments.cards(3)[1].findViewById<View>(R.id.delete).performClick()
        waitUntil { payments.cards(2)[0].lastFour() == "1111" }
        assertEquals(listOf(901L), storedCardIds())
    }

    @Test
    fun addingACardOpensThePaymentPageWhoseBridgeSavesTheCard() {
        val payments = openPayments()
        payments.cards(3)[2].performClick()
        val page = startedActivity(payments, PaymentWebViewActivity::class.java.name)
        assertEquals(page.getString(R.string.add_payment_url), page.intent.getStringExtra(BaseWebViewFragment.ARGUMENT_URL_TO_LOAD))
        val script = page.intent.getStringExtra(PaymentWebViewActivity.ARGUMENT_SCRIPT)!!
        // The injected script carries the user's first name and user id.
        assertTrue(script, script.contains("firstName: \"Taylor\"") && script.contains("userId: \"901\""))

        val bridge = bridgeOf(page)
        val loaded = Uri.parse(shadowOf(page.findViewById<WebView>(R.id.web_view_host)).lastLoadedUrl)
        // The URL actually loaded adds app brand, building uuid and a non-empty auth token as
        // query parameters.
        assertEquals("pike4", loaded.getQueryParameter("appBrand"))
        assertEquals("6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01", loaded.getQueryParameter("buildingUuid"))
        assertTrue(loaded.getQueryParameter("authToken")!!.isNotEmpty())
        // An errors message shows its message as a toast and stores nothing, so two cards remain.
        bridge.postMessage("""{"errors":[{"key":"number","message":"Card number is invalid"}]}""")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Card number is invalid" }
        assertEquals(2, storedCardIds().size)

        bridge.postMessage(
            """{"paymentMethodData":{"token":"tok_new","paymentMethod":{"token":"tok_new","payment_method_type":"credit_card",
            |"card_type":"Visa","last_four_digits":"4000","month":9,"year":2032,"full_name":"Taylor Reed","country":"US"}}}""".trimMargin()
        )
        // A paymentMethodData message finishes the page and appends a stored card with the posted
        // last four digits, making three.
        waitUntil { page.isFinishing }
        assertEquals("4000", backend.store.list("payment_cards").last()["card_last_four"])
        assertEquals(3, storedCardIds().size)
    }

    private fun bridgeOf(page: FragmentActivity): PaymentWebAppInterface {
        var webView: WebView? = null
        // webView is reassigned on every pass because the view and its ReactNativeWebView
        // interface may appear only after the page loads; the wait ends when both exist.
        waitUntil {
            webView = page.findViewById(R.id.web_view_host)
            webView != null && shadowOf(webView).getJavascriptInterface("ReactNativeWebView") != null
        }
        return shadowOf(webView).getJavascriptInterface("ReactNativeWebView") as PaymentWebAppInterface
    }
}
