/*
 * Walks the sign-up flow from the email screen through SignUpActivity's building, name, password,
 * verify and code steps to the congrats screen and the main screen. Along the way it checks the
 * users and sessions the BackendStandIn stores. follow builds the activity an earlier one started,
 * await waits for each step's fragment, and typeCode fills the code view digit by digit.
 * Verification codes are read back from the backend store, so a test can send the right code or a
 * wrong one on purpose. Other tests cover the guest path, a failed registration, resending a code
 * and a domain with no buildings.
 */
package com.brilatix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.backend.routes.SignUpRoutes
import com.brilatix.modules.email.view.GuestProcessDialog
import com.brilatix.modules.main.view.MainActivity
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.signup.account.view.CreateAccountFragment
import com.brilatix.modules.signup.building.view.SelectBuildingFragment
import com.brilatix.modules.signup.building.view.SignUpActivity
import com.brilatix.modules.signup.congrats.view.CongratsFragment
import com.brilatix.modules.signup.entercode.view.EnterCodeFragment
import com.brilatix.modules.signup.password.view.CreatePasswordFragment
import com.brilatix.modules.signup.verify.view.VerifyAccountFragment
import com.brilatix.modules.sso.view.SsoSignInFragment
import com.brilatix.views.code.CodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens the activity that [from] starts (of class [cls]), as the system would. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
    var intent: Intent? = null
    waitUntil {
        // The elvis keeps an intent once it is found across polling rounds. takeIf drops, and so
        // uses up, an intent for any other class.
        intent = intent ?: shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name }
        intent != null
    }
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Waits until the activity shows a laid-out fragment of type [T], and returns its view. */
inline fun <reified T : androidx.fragment.app.Fragment> FragmentActivity.await(): View {
    // A step counts as ready once its cancel view shows non-empty text. Every awaited fragment
    // must have a view with id cancel, or this wait cannot succeed.
    waitUntil { shownFragment<T>()?.view?.findViewById<TextView>(R.id.cancel)?.text?.isNotEmpty() == true }
    return shownFragment<T>()!!.requireView()
}

/** Types [code] into a 4-digit code view, one digit a field. */
fun View.typeCode(code: String) {
    val codeView = findViewById<CodeView>(R.id.code_view)
    // Each digit goes into the code view's child at the same index, so the view needs at least as
    // many EditText children as the code has digits.
    code.forEachIndexed { i, digit -> (codeView.getChildAt(i) as EditText).setText(digit.toString()) }
}

@RunWith(AndroidJUnit4::class)
class SignUpTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    private fun submitEmail(email: String): FragmentActivity {
        val activity = launchToEmailScreen()
        activity.findViewById<EditText>(R.id.input_field).setText(email)
        activity.findViewById<TextView>(R.id.next).performClick()
        return activity
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /** From the create-account step through registration to the enter-code step. */
    private fun enterNamesAndPassword(signUp: FragmentActivity, password: String): View {
        signUp.await<CreateAccountFragment>().apply {
            findViewById<EditText>(R.id.first_name_input).setText("Casey")
            findViewById<EditText>(R.id.last_name_input).setText("Nguyen")
            click(R.id.next)
        }
        signUp.await<CreatePasswordFragment>().apply {
            findViewById<EditText>(R.id.password_input).setText(password)
            click(R.id.next)
        }
        signUp.await<VerifyAccountFragment>().click(R.id.next)
        return signUp.await<EnterCodeFragment>()
    }

    /**
     * Reads the code the backend issued for [email]. The !! fails the test if no code was issued.
     */
    private fun verificationCode(email: String) = SignUpRoutes.codeFor(backend.store, SignUpRoutes.VERIFICATION_CODES, email)!!

    private fun signUpToEnterCode(email: String): Pair<FragmentActivity, View> {
        val signUp = follow(submitEmail(email), SignUpActivity::class.java)
        return signUp to enterNamesAndPassword(signUp, "newpass1")
    }

    @Test
    fun signUpPicksABuildingVerifiesTheCodeAndLandsSignedInOnTheMainScreen() {
        val email = "casey@initech.example"
        val signUp = follow(submitEmail(email), SignUpActivity::class.java)
        signUp.await<SelectBuildingFragment>().apply {
            val spinner = findViewById<Spinner>(R.id.buildings_spinner)
            // Three buildings are expected. Index 2 is picked, and its uuid is later checked on
            // the stored user.
            waitUntil { spinner.adapter?.count == 3 }
            spinner.setSelection(2)
            waitUntil { findViewById<TextView>(R.id.next).isEnabled }
            click(R.id.next)
        }
        signUp.await<CreateAccountFragment>().apply {
            findViewById<EditText>(R.id.first_name_input).setText("Casey")
            findViewById<EditText>(R.id.last_name_input).setText("Nguyen")
            click(R.id.next)
        }
        signUp.await<CreatePasswordFragment>().apply {
            click(R.id.terms)
            // The terms link must open the terms URL from resources.
            assertEquals(signUp.getString(R.string.terms_conditions_url), shadowOf(signUp).nextStartedActivity.data.toString())
            findViewById<EditText>(R.id.password_input).setText("newpass1")
            click(R.id.next)
        }
        // Registration has already happened by the verify step, so the stored password, the
        // building and the saved session can be checked here.
        val verify = signUp.await<VerifyAccountFragment>()
        val user = backend.store.userByEmail(email)!!
        assertEquals("newpass1", user["password"])
        assertEquals(listOf("2f8e6d4c-b3a2-4918-9e7d-5c4b3a2f1e05"), user["building_uuids"])
        assertEquals(user["id"], appPreferences().getLong(signUp.getString(R.string.user_id), -1))
        // Some stored preference string must be an access token that the backend holds for this
        // user's uuid.
        assertTrue(appPreferences().all.values.any { it is String && backend.store.sessionForAccessToken(it)?.userUuid == user["uuid"] })
        verify.click(R.id.next)
        signUp.await<EnterCodeFragment>().apply {
            typeCode(verificationCode(email))
            click(R.id.next)
        }
        signUp.await<CongratsFragment>().click(R.id.go)
        // Converting through Number makes the check work whether the store holds the flag as an
        // Int or a Long.
        assertEquals(1, (user["confirmed"] as Number).toInt())

        val main = follow(signUp, MainActivity::class.java)
        // Idling 500 ms per round lets the main screen's startup work run before each check.
        waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            main.shownFragment<MainFragment>()?.view != null
        }
    }

    @Test
    fun guestSignUpUsesTheGuestBuilding() {
        val email = "dana@nowhere.example"
        val emailScreen = submitEmail(email)
        // An unknown email shows the guest dialog. Its positive button leads on to SignUpActivity.
        waitUntil { emailScreen.shownFragment<GuestProcessDialog>()?.dialog?.isShowing == true }
        (emailScreen.shownFragment<GuestProcessDialog>()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val signUp = follow(emailScreen, SignUpActivity::class.java)
        enterNamesAndPassword(signUp, "guestpass")
        val user = backend.store.userByEmail(email)!!
        assertEquals(2L, user["user_type_id"])
        // The guest values must match what the backend data holds for guests.
        assertEquals(listOf("b3d8e7c4-52a0-4f6e-8d19-7c2b9e4a6f02"), user["building_uuids"])
    }

    @Test
    fun wrongCodeShowsTheErrorAndLeavesTheAccountUnconfirmed() {
        val email = "lee@acme.example"
        val (signUp, enterCode) = signUpToEnterCode(email)
        // Adds one to the real code modulo 10000 and pads to four digits, so the wrong code always
        // differs and stays four digits. For example, 0042 becomes 0043 and 9999 becomes 0000.
        enterCode.typeCode(((verificationCode(email).toInt() + 1) % 10000).toString().padStart(4, '0'))
        enterCode.click(R.id.next)
        // The error appears as a dialog, while the code step must stay resumed and the account
        // unconfirmed.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(signUp.shownFragment<EnterCodeFragment>()?.isResumed == true)
        assertEquals(0, (backend.store.userByEmail(email)!!["confirmed"] as Number).toInt())
    }

    @Test
    fun aFailedRegistrationShowsTheErrorOnThePasswordStep() {
        val signUp = follow(submitEmail("lee@acme.example"), SignUpActivity::class.java)
        signUp.await<CreateAccountFragment>().apply {
            findViewById<EditText>(R.id.first_name_input).setText("Lee")
            findViewById<EditText>(R.id.last_name_input).setText("Park")
            click(R.id.next)
        }
        val password = signUp.await<CreatePasswordFragment>()
        password.findViewById<EditText>(R.id.password_input).setText("newpass1")
        // Shutting the backend down before tapping next makes registration fail. The error dialog
        // must then show while the password step stays resumed.
        backend.shutdown()
        password.click(R.id.next)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(signUp.shownFragment<CreatePasswordFragment>()?.isResumed == true)
    }

    @Test
    fun didNotGetACodeSendsANewOneAndShowsTheResult() {
        val email = "kim@acme.example"
        val (signUp, enterCode) = signUpToEnterCode(email)
        enterCode.click(R.id.do_not_get_code)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // One tap must send exactly one resend request.
        assertEquals(1, backend.received.count { it.path == "api/auth/verify/resend" })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Check your email for the 4-digit code.", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.dismiss()
        // The code is read after the resend, so it is the one the backend holds now.
        enterCode.typeCode(verificationCode(email))
        enterCode.click(R.id.next)
        signUp.await<CongratsFragment>()
    }

    @Test
    fun noBuildingsForTheDomainShowsTheSelectBuildingError() {
        val emailScreen = submitEmail("robin@initrode.example")
        // The elvis turns a missing view into 0, which is then compared with 0. The last child of
        // the SSO list is tapped to go on to sign-up.
        waitUntil { emailScreen.shownFragment<SsoSignInFragment>()?.view?.findViewById<LinearLayout>(R.id.content)?.childCount ?: 0 > 0 }
        val content = emailScreen.shownFragment<SsoSignInFragment>()!!.requireView().findViewById<LinearLayout>(R.id.content)
        content.getChildAt(content.childCount - 1).performClick()
        val signUp = follow(emailScreen, SignUpActivity::class.java)
        val select = signUp.await<SelectBuildingFragment>()
        waitUntil { select.findViewById<TextView>(R.id.error_text).visibility == View.VISIBLE }
        assertTrue(select.findViewById<TextView>(R.id.error_text).text.contains("initrode.example"))
        // With no buildings for the domain, the spinner must be disabled.
        assertTrue(!select.findViewById<Spinner>(R.id.buildings_spinner).isEnabled)
    }
}
