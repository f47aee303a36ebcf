/*
 * Starts at the sign-in email step for each test and checks where each kind of address leads: a
 * single-sign-on domain, an unknown user of a domain with buildings, a domain without buildings,
 * and the support mail link. It also covers the password step's show/hide toggle, cancel and
 * forgot-password actions. submit types into the shared input field and presses next, and
 * waitForStarted collects the next activity the screen started, which Robolectric records but does
 * not run. Both fields are lateinit, so setUp must run before any helper.
 */
package com.brilatix

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.email.view.EmailFragment
import com.brilatix.modules.email.view.GuestProcessDialog
import com.brilatix.modules.forgotpassword.verify.view.ForgotPasswordVerifyAccountFragment
import com.brilatix.modules.password.view.PasswordFragment
import com.brilatix.modules.signup.building.view.SignUpActivity
import com.brilatix.modules.sso.view.SsoSignInFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The email step's other routes, and the password screen's show/hide, cancel and forgot-password. */
@RunWith(AndroidJUnit4::class)
class EmailBranchesTest {
    private lateinit var backend: BackendStandIn
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        backend = startBackend()
        // Every test begins on the email screen, so the input field and next button found by id
        // are that screen's.
        activity = launchToEmailScreen()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun submit(text: String) {
        activity.findViewById<EditText>(R.id.input_field).setText(text)
        activity.findViewById<TextView>(R.id.next).performClick()
    }

    private fun waitForStarted(): Intent {
        var started: Intent? = null
        // The intent is kept on the pass that finds it, because Robolectric removes it from the
        // queue once it is returned.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun emailOfAnSsoDomainOpensSsoSignIn() {
        // A domain with single sign-on replaces the flow with the SSO fragment and never shows the
        // password step. The backend must have been asked about that exact domain.
        submit("jordan@globex.example")
        waitUntil { activity.shownFragment<SsoSignInFragment>()?.view != null }
        assertNull(activity.shownFragment<PasswordFragment>())
        assertTrue(backend.received.any { it.path == "api/sso/domains/globex.example" })
    }

    @Test
    fun unknownUserOfADomainWithBuildingsStartsSignUp() {
        submit("new.person@acme.example")
        val started = waitForStarted()
        assertEquals(SignUpActivity::class.java.name, started.component?.className)
        // The intent must carry the typed email. Because getBooleanExtra is given a default of
        // true, a missing guest extra fails the false check, so the extra must be present.
        assertEquals("new.person@acme.example", started.getStringExtra(SignUpActivity.EMAIL))
        assertFalse(started.getBooleanExtra(SignUpActivity.GUEST, true))
        // The domain part of the address is sent as the domain query when buildings are looked up.
        assertTrue(backend.received.any { it.path == "api/public/buildings" && it.query["domain"] == "acme.example" })
    }

    @Test
    fun emailOfADomainWithoutBuildingsOffersGuestSignUp() {
        submit("visitor@elsewhere.example")
        // The dialog is reached through its fragment so that its positive button can be clicked
        // directly.
        waitUntil { activity.shownFragment<GuestProcessDialog>()?.dialog?.isShowing == true }
        val dialog = activity.shownFragment<GuestProcessDialog>()!!.dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val started = waitForStarted()
        assertEquals(SignUpActivity::class.java.name, started.component?.className)
        // Here the default is false, so the guest flag must be present and set to true.
        assertTrue(started.getBooleanExtra(SignUpActivity.GUEST, false))
    }

    @Test
    fun noWorkEmailOpensAMailChooserToSupport() {
        // As on a device, the system's chooser handles ACTION_CHOOSER.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } }
        )
        // The button's text being filled is taken as the sign that the screen has bound it before
        // the click.
        waitUntil { activity.findViewById<TextView>(R.id.create_account_btn).text.isNotEmpty() }
        activity.findViewById<TextView>(R.id.create_account_btn).performClick()
        val chooser = waitForStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        // The mail must be a mailto SENDTO with exactly one recipient, since single() throws on
        // none or several.
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single().contains("@"))
    }

    /**
     * Uses the known seed address, so the flow goes to the password step. The toggle label being
     * non-empty is the sign that the fragment's views are set up.
     */
    private fun openPassword(): PasswordFragment {
        submit("alex@acme.example")
        waitUntil { activity.shownFragment<PasswordFragment>()?.view?.findViewById<TextView>(R.id.password_toggle_button)?.text?.isNotEmpty() == true }
        return activity.shownFragment<PasswordFragment>()!!
    }

    @Test
    fun passwordShowHideToggleUnmasksAndMasksTheField() {
        val view = openPassword().requireView()
        val field = view.findViewById<EditText>(R.id.input_field)
        val toggle = view.findViewById<TextView>(R.id.password_toggle_button)
        field.setText("secret1")
        // Masking means a PasswordTransformationMethod is set. Showing removes the method
        // entirely, which is why the check is for null. The label flips to Hide and then back to
        // Show.
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        toggle.performClick()
        assertNull(field.transformationMethod)
        assertEquals("Hide", toggle.text.toString())
        toggle.performClick()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertEquals("Show", toggle.text.toString())
    }

    @Test
    fun passwordCancelGoesBackToTheEmailStep() {
        openPassword().requireView().findViewById<TextView>(R.id.cancel).performClick()
        // Cancel must remove the password fragment and leave the email fragment visible again.
        waitUntil { activity.shownFragment<PasswordFragment>() == null }
        assertTrue(activity.shownFragment<EmailFragment>()?.isVisible == true)
    }

    @Test
    fun forgotPasswordOpensTheForgotPasswordScreen() {
        // Forgot password must show the verify-account step of that flow.
        openPassword().requireView().findViewById<TextView>(R.id.forgot_password_btn).performClick()
        waitUntil { activity.shownFragment<ForgotPasswordVerifyAccountFragment>()?.isVisible == true }
    }
}
