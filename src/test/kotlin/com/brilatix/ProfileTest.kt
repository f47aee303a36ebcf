/*
 * Tests the profile screen opened from the drawer after signing in as TAYLOR, and defines
 * openProfile and latestAlertDialog, which PaymentsTest also uses. Each test works a profile row,
 * then checks the intent started, the dialog shown, or what the backend received and stored. The
 * avatar tests put bytes behind a content URI and return the gallery or camera result with
 * receiveResult. The buildings test goes through a confirm dialog and a success dialog before
 * MainActivity is started again.
 */
package com.brilatix

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.buildings.v2.view.BuildingsV2Activity
import com.brilatix.modules.buildings.view.BuildingsFragment
import com.brilatix.modules.main.view.MainActivity
import com.brilatix.modules.payment.view.PaymentsActivity
import com.brilatix.modules.preferences.view.PreferencesActivity
import com.brilatix.modules.profile.view.ProfileFragment
import com.brilatix.modules.updatepassword.view.UpdatePasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream

/**
 * Top-level so other test files can use them; HARBOR_POINT is the second of the user's two
 * buildings.
 */
const val TAYLOR = "taylor@acme.example"
const val TAYLOR_PASSWORD = "secret4"
const val TAYLOR_UUID = "e9f1a2b3-c4d5-4e6f-8a9b-0c1d2e3f4a90"
const val HARBOR_POINT = "b3d8e7c4-52a0-4f6e-8d19-7c2b9e4a6f02"

/** Signs in as Taylor (two buildings, two cards) and opens the profile from the drawer. */
fun openProfile(): FragmentActivity = openFromDrawer(signIn(TAYLOR, TAYLOR_PASSWORD), R.id.drawer_nav_profile).also {
    // The email text is filled in by loading, so an empty email means the profile is not ready
    // yet.
    waitUntil { it.shownFragment<ProfileFragment>()?.view != null && it.findViewById<TextView>(R.id.email).text.isNotEmpty() }
}

fun latestAlertDialog(after: Any? = null): AlertDialog {
    // after excludes a dialog already seen, so a caller can wait for the one that follows it; the
    // latest dialog must also be an AlertDialog and be showing.
    waitUntil { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !== after && it.isShowing } }
    return ShadowDialog.getLatestDialog() as AlertDialog
}

@RunWith(AndroidJUnit4::class)
class ProfileTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Each profile row keeps its value in a child TextView with the id description.
     */
    private fun FragmentActivity.rowText(id: Int): String =
        findViewById<View>(id).findViewById<TextView>(R.id.description).text.toString()

    /**
     * Takes the next started activity off the queue, so successive calls see successive starts;
     * null when nothing was started.
     */
    private fun FragmentActivity.startedClass(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun profileShowsTheUserCompanyDefaultBuildingAndDefaultCard() {
        val profile = openProfile()
        assertEquals("Taylor Reed", profile.findViewById<TextView>(R.id.name).text)
        assertEquals(TAYLOR, profile.findViewById<TextView>(R.id.email).text)
        // Company, default building and default card load after the profile itself, hence the
        // waits rather than direct asserts.
        waitUntil { profile.findViewById<TextView>(R.id.company).text == "Acme Corp" }
        waitUntil { profile.rowText(R.id.my_buildings).contains("Acme Tower") }
        waitUntil { profile.rowText(R.id.payment).contains("1111") }
    }

    @Test
    fun rowsOpenTheirScreens() {
        val profile = openProfile()
        profile.click(R.id.payment)
        assertEquals(PaymentsActivity::class.java.name, profile.startedClass())
        profile.click(R.id.phone)
        // The phone row opens the dialer with the number as a tel URI rather than placing a call.
        val dial = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 555 0199", dial.data.toString())
        profile.click(R.id.community_forum)
        assertEquals(PreferencesActivity::class.java.name, profile.startedClass())
        profile.click(R.id.update_password)
        waitUntil { profile.shownFragment<UpdatePasswordFragment>()?.view != null }
        // Popping the back stack returns to the profile fragment so the logout row can be clicked.
        profile.supportFragmentManager.popBackStack()
        waitUntil { profile.shownFragment<ProfileFragment>()?.view != null }
        profile.click(R.id.logout)
        // Logout calls the logout endpoint and restarts MainActivity, which then shows its input
        // field.
        val start = startedActivity(profile, MainActivity::class.java.name)
        assertTrue(backend.received.any { it.path == "api/auth/logout" })
        waitUntil { start.findViewById<TextView>(R.id.input_field) != null }
    }

    @Test
    fun aPictureFromTheGalleryIsUploadedAndBecomesTheAvatar() {
        val profile = openProfile()
        val resolver = profile.application.contentResolver
        // The image is inserted into MediaStore and given bytes through the shadow resolver so the
        // app can read it from the returned URI.
        val picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "avatar.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        })!!
        shadowOf(resolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        profile.click(R.id.change_picture)
        val sources = latestAlertDialog().listView
        // Entry 1 of the source dialog is the gallery and starts ACTION_GET_CONTENT; entry 0 is
        // the camera.
        sources.performItemClick(sources.adapter.getView(1, null, sources), 1, 1)
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        waitUntil { (backend.store.userByUuid(TAYLOR_UUID)?.get("avatar_url") as? String)?.startsWith("data:") == true }
        // The upload sends the image base64-encoded in an image field with its MIME type, and the
        // stored avatar becomes a data URL.
        assertTrue(backend.received.any { it.path == "api/users/me/images" && it.bodyString("image") == "AQIDBA==" && it.bodyString("mime_type") == "image/png" })
    }

    @Test
    fun aPhotoFromTheCameraIsUploadedAndBecomesTheAvatar() {
        val profile = openProfile()
        // Camera permission is granted before the dialog, so the camera entry is expected to start
        // ACTION_IMAGE_CAPTURE at once.
        shadowOf(profile.application).grantPermissions(Manifest.permission.CAMERA)
        profile.click(R.id.change_picture)
        val sources = latestAlertDialog().listView
        sources.performItemClick(sources.adapter.getView(0, null, sources), 0, 0)
        val capture = shadowOf(profile).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The app names the output URI in EXTRA_OUTPUT; the test puts the photo's bytes there and
        // returns RESULT_OK with no data, as a camera writing to a given URI does.
        val photo = capture.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(profile.application.contentResolver).registerInputStream(photo, ByteArrayInputStream(byteArrayOf(5, 6, 7)))
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, null)
        // A camera photo is stored under an image/jpeg data URL.
        waitUntil { (backend.store.userByUuid(TAYLOR_UUID)?.get("avatar_url") as? String) == "data:image/jpeg;base64,BQYH" }
    }

    @Test
    fun aPickedPrimaryBuildingIsConfirmedBecomesDefaultAndReloadsTheSplash() {
        val profile = openProfile()
        val v2 = Robolectric.buildActivity(BuildingsV2Activity::class.java).setup().get()
        waitUntil { v2.findViewById<RecyclerView>(R.id.buildings_list)?.childCount == 2 }

        profile.click(R.id.my_buildings)
        waitUntil { profile.shownFragment<BuildingsFragment>()?.view != null }
        val list = profile.findViewById<RecyclerView>(R.id.buildings_list)
        waitUntil { list.childCount == 2 }
        // Rows are keyed by building name, so the checks do not depend on list order.
        val rows = (0 until 2).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.name).text.toString() }
        // The check icon marks the default building.
        waitUntil { rows.getValue("Acme Tower").findViewById<View>(R.id.check_icon).visibility == View.VISIBLE }
        assertTrue(rows.getValue("Harbor Point").findViewById<View>(R.id.check_icon).visibility != View.VISIBLE)

        rows.getValue("Harbor Point").performClick()
        val confirm = latestAlertDialog()
        // Confirming writes the new default to the backend before the success dialog appears,
        // which must differ from the confirm dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val success = latestAlertDialog(after = confirm)
        assertNotSame(confirm, success)
        assertEquals(HARBOR_POINT, backend.store.userByUuid(TAYLOR_UUID)?.get("default_building_uuid"))
        // The success dialog's neutral button restarts MainActivity with handle_navigation_command
        // set to true.
        success.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        val splash = startedActivity(profile, MainActivity::class.java.name)
        assertTrue(splash.intent.getBooleanExtra("handle_navigation_command", false))
    }
}
