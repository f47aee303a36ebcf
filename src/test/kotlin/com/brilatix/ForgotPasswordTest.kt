/*
 * Walks the forgot-password flow from the email step: verify account, enter the four-digit code,
 * set a new password, and then sign in with it. A second test covers a wrong code and the resend.
 * The reset code is read directly from the backend's store through SignUpRoutes.codeFor, so the
 * test types the code the backend issued. openEnterCode returns both the activity and the
 * enter-code view because the later steps need both.
 */
package com.brilatix

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.backend.routes.SignUpRoutes
import com.brilatix.modules.forgotpassword.entercode.view.ForgotPasswordEnterCodeFragment
import com.brilatix.modules.forgotpassword.newpassword.view.ForgotPasswordNewPasswordFragment
import com.brilatix.modules.forgotpassword.verify.view.ForgotPasswordVerifyAccountFragment
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.password.view.PasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class ForgotPasswordTest {
    private lateinit var backend: BackendStandIn
    private val email = "alex@acme.example"

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    private fun FragmentActivity.submit(text: String) {
        findViewById<EditText>(R.id.input_field).setText(text)
        findViewById<TextView>(R.id.next).performClick()
    }

    /**
     * Null when the store holds no reset code for the address; callers unwrap it with !!.
     */
    private fun resetCode() = SignUpRoutes.codeFor(backend.store, SignUpRoutes.PASSWORD_RESET_CODES, email)

    /** From the app's start to the forgot-password enter-code step, the code sent. */
    private fun openEnterCode(): Pair<FragmentActivity, View> {
        val activity = launchToEmailScreen()
        activity.submit(email)
        waitUntil { activity.shownFragment<PasswordFragment>()?.view != null }
        activity.findViewById<View>(R.id.forgot_password_btn).performClick()
        // Next on the verify step sends the reset request, after which the code can be read from
        // the store.
        activity.await<ForgotPasswordVerifyAccountFragment>().click(R.id.next)
        return activity to activity.await<ForgotPasswordEnterCodeFragment>()
    }

    @Test
    fun codeFromTheEmailSetsANewPasswordThatSignsIn() {
        val (activity, enterCode) = openEnterCode()
        enterCode.typeCode(resetCode()!!)
        enterCode.click(R.id.next)
        activity.await<ForgotPasswordNewPasswordFragment>().apply {
            findViewById<EditText>(R.id.password_input).setText("fresh-secret")
            click(R.id.next)
        }
        // After the new password is saved the flow returns to the password step, and the store
        // must hold the new value.
        waitUntil { activity.shownFragment<PasswordFragment>()?.isResumed == true }
        assertEquals("fresh-secret", backend.store.userByEmail(email)!!["password"])

        activity.submit("fresh-secret")
        // Passes waitUntil a larger limit and advances the looper clock by 500 ms on each check,
        // so work posted with a delay during sign-in gets to run.
        waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            activity.shownFragment<MainFragment>()?.view != null
        }
    }

    @Test
    fun wrongCodeIsRefusedAndDidNotGetACodeSendsANewOne() {
        val (activity, enterCode) = openEnterCode()
        // Adds one to the real code and wraps at 10000, so the result keeps four digits and always
        // differs. For example, 9999 becomes 0 and is padded to 0000, and 0420 becomes 0421.
        enterCode.typeCode(((resetCode()!!.toInt() + 1) % 10000).toString().padStart(4, '0'))
        enterCode.click(R.id.next)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The error dialog is dismissed directly, and the screen must stay on the enter-code step.
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(activity.shownFragment<ForgotPasswordEnterCodeFragment>()?.isResumed == true)

        // Resending must show the check-your-email dialog and make a second forgot-password
        // request, one from the verify step and one here. The password must stay the seeded one.
        enterCode.click(R.id.do_not_get_code)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Check your email for the 4-digit code.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(2, backend.received.count { it.path == "api/auth/forgot-password" })
        assertEquals("secret1", backend.store.userByEmail(email)!!["password"])
    }
}
