/*
 * Drives the settings screens reached from the main screen's drawer, with a BackendStandIn started
 * for each test. Robolectric only records started intents, so openFromDrawer and startedActivity
 * turn a recorded intent into a built activity. click waits for a view before tapping it, and
 * tableRows counts rows straight from the app's SQLite files. The tests cover logout with and
 * without the server, clearing the cache, picking a language, changing the password, the licence
 * list, the notification and biometric settings, and the about screen.
 */
package com.brilatix

import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.about.view.AboutThisAppActivity
import com.brilatix.modules.languagepicker.v2.view.LanguagesV2Activity
import com.brilatix.modules.languagepicker.view.LanguagesFragment
import com.brilatix.modules.main.view.MainActivity
import com.brilatix.modules.notificationssettings.v1.view.NotificationsSettingsV1Activity
import com.brilatix.modules.notificationssettings.v2.view.NotificationsSettingsV2Activity
import com.brilatix.modules.opensourcelicenses.view.OpenSourceLicensesFragment
import com.brilatix.modules.privacysecurity.view.PrivacySecurityActivity
import com.brilatix.modules.settings.view.SettingsActivity
import com.brilatix.modules.settings.view.SettingsFragment
import com.brilatix.modules.updatepassword.view.UpdatePasswordFragment
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.io.File

/** Opens the drawer item [itemId] of the main screen and builds the activity it starts. */
fun openFromDrawer(main: FragmentActivity, itemId: Int): FragmentActivity {
    // performIdentifierAction runs the menu item's handler as a tap would, without the drawer
    // being opened first.
    main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(itemId, 0)
    return startedActivity(main)
}

/** Builds the activity [from] started last (waiting for it), as the system would. */
@Suppress("UNCHECKED_CAST")
fun startedActivity(from: android.app.Activity, className: String? = null): FragmentActivity {
    var intent: Intent? = null
    waitUntil {
        // generateSequence keeps pulling recorded intents until one matches or none are left.
        // Intents that don't match are used up along the way and cannot be fetched again.
        intent = generateSequence { shadowOf(from).nextStartedActivity }
            .firstOrNull { className == null || it.component?.className == className }
        intent != null
    }
    // The class is taken from the intent, so the built activity has the type the app asked for.
    // The unchecked cast only holds if that class is a FragmentActivity.
    val type = Class.forName(intent!!.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * Waits until the view is in the layout and then taps it. Without the wait, findViewById would
 * return null and the click would fail.
 */
fun FragmentActivity.click(id: Int) {
    waitUntil { findViewById<View>(id) != null }
    findViewById<View>(id).performClick()
}

/**
 * Counts the rows of [table] by opening the app's database file read-only, apart from the app's
 * own database code. The file must already exist, or openDatabase throws. use closes the database
 * again.
 */
fun tableRows(database: String, table: String): Long {
    val path = ApplicationProvider.getApplicationContext<Context>().getDatabasePath(database).path
    return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use {
        DatabaseUtils.queryNumEntries(it, table)
    }
}

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Signs in, opens Settings from the drawer and waits until its fragment has a view, so callers
     * can find the settings rows.
     */
    private fun openSettings(): FragmentActivity = openFromDrawer(signIn(), R.id.drawer_nav_settings).also {
        waitUntil { it.shownFragment<SettingsFragment>()?.view != null }
    }

    @Test
    fun settingsShowFarmAndVersionAndOpenTermsAndPrivacyPolicy() {
        val settings = openSettings()
        // The version text is filled in after setup, so the test polls for it instead of reading
        // it once.
        waitUntil { settings.findViewById<TextView>(R.id.settings_version).text.endsWith("21.08.27") }
        assertTrue(settings.findViewById<TextView>(R.id.settings_farm).text.contains("stand-in"))
        settings.click(R.id.settings_terms_of_service)
        // Each link tap records an intent whose data is the URL from resources.
        // nextStartedActivity takes the next recorded intent, so each check sees the intent from
        // its own tap.
        assertEquals(settings.getString(R.string.terms_conditions_url), shadowOf(settings).nextStartedActivity.dataString)
        settings.click(R.id.settings_privacy_policy)
        assertEquals(settings.getString(R.string.privacy_policy_url), shadowOf(settings).nextStartedActivity.dataString)
    }

    @Test
    fun logoutCallsTheBackendClearsTheStoredSessionAndShowsTheEmailScreen() {
        val settings = openSettings()
        // Checking that rows exist first shows that the later zero counts come from logout and not
        // from an empty database.
        assertTrue(tableRows("user_info.db", "users") > 0)
        settings.click(R.id.settings_logout)
        // Logout ends by starting MainActivity. The checks below run once that start has been
        // recorded.
        val start = startedActivity(settings, MainActivity::class.java.name)
        assertTrue(backend.received.any { it.path == "api/auth/logout" })
        assertFalse(appPreferences().contains(settings.getString(R.string.auth_token)))
        assertEquals(0L, tableRows("user_info.db", "users"))
        assertEquals(0L, tableRows("payments.db", "payments"))
        waitUntil { start.findViewById<EditText>(R.id.input_field) != null }
    }

    @Test
    fun logoutWithTheServerUnreachableStillClearsTheUsersData() {
        val settings = openSettings()
        assertTrue(tableRows("user_info.db", "users") > 0)
        // With the backend shut down the logout call fails, yet the local session and user table
        // must still be cleared. No restart is awaited here, so both checks poll.
        backend.shutdown()
        settings.click(R.id.settings_logout)
        waitUntil { !appPreferences().contains(settings.getString(R.string.auth_token)) }
        waitUntil { tableRows("user_info.db", "users") == 0L }
    }

    @Test
    fun clearCacheEmptiesTheCacheAndSignsOut() {
        val settings = openSettings()
        // The file gives a concrete item in the cache dir whose deletion can be checked.
        val cached = File(settings.cacheDir, "cached.txt").apply { writeText("x") }
        settings.click(R.id.settings_clear_cache)
        startedActivity(settings, MainActivity::class.java.name)
        assertFalse(cached.exists())
        assertTrue(backend.received.any { it.path == "api/auth/logout" })
    }

    @Test
    fun pickingALanguageStoresItAndTheTextsAndLocaleHeaderFollow() {
        val settings = openSettings()
        settings.click(R.id.settings_select_language)
        waitUntil { settings.shownFragment<LanguagesFragment>()?.view != null }
        val list = settings.findViewById<RecyclerView>(R.id.languages_list)
        // Four languages are expected. The arrow marks the current choice on the first row, and
        // the second row is the one picked.
        waitUntil { list.childCount == 4 }
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.arrow).visibility)
        assertTrue(View.VISIBLE != list.getChildAt(1).findViewById<View>(R.id.arrow).visibility)
        list.getChildAt(1).performClick()
        // Picking a language closes the list. The test waits for that before reading the stored
        // choice.
        waitUntil { settings.shownFragment<LanguagesFragment>() == null }
        // The choice is stored as text that contains the quoted code, so the check looks for the
        // quoted code inside it instead of comparing the whole value.
        assertTrue(appPreferences().getString("selected_language", "")!!.contains("\"fr\""))
        // A fresh SettingsActivity is built so that the chosen language applies to its texts from
        // creation.
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        waitUntil { again.findViewById<TextView>(R.id.settings_logout)?.text == "Se déconnecter" }
        assertEquals("Français", again.findViewById<TextView>(R.id.settings_select_language).text)
        // The most recent localization request must carry the chosen code in its locale header.
        assertEquals("fr", backend.received.last { it.path == "api/localization" }.headers["locale"])
        // The V2 picker must show the same choice, with its arrow on the second row.
        val picker = Robolectric.buildActivity(LanguagesV2Activity::class.java).setup().get()
        val marks = picker.findViewById<RecyclerView>(R.id.languages_list)
        waitUntil { marks.childCount == 4 && marks.getChildAt(1).findViewById<View>(R.id.arrow).visibility == View.VISIBLE }
    }

    @Test
    fun updatePasswordRefusesAWrongCurrentPasswordAndTheNewOneSignsIn() {
        val settings = openSettings()
        settings.click(R.id.settings_update_password)
        waitUntil { settings.shownFragment<UpdatePasswordFragment>()?.view != null }
        // Fills both password fields and taps next, so the wrong and the right attempts follow the
        // same steps.
        fun submit(current: String, new: String) {
            settings.findViewById<EditText>(R.id.password_input).setText(current)
            settings.findViewById<EditText>(R.id.new_password_input).setText(new)
            settings.click(R.id.next)
        }
        submit("wrong", "secret9")
        waitUntil { settings.findViewById<View>(R.id.error).visibility == View.VISIBLE }
        submit("secret1", "secret9")
        // Success is checked three ways: first in the backend's stored user, then by the screen
        // closing, and finally by signing in with the new password after logout.
        waitUntil { backend.store.userByUuid("a7e1c0d2-9f34-4b8a-b6c5-1d2e3f4a5b01")?.get("password") == "secret9" }
        waitUntil { settings.shownFragment<UpdatePasswordFragment>() == null }
        settings.click(R.id.settings_logout)
        startedActivity(settings, MainActivity::class.java.name)
        signIn("alex@acme.example", "secret9")
    }

    @Test
    fun openSourceLicencesListProjectsAndVersions() {
        val settings = openSettings()
        settings.click(R.id.settings_open_source)
        waitUntil { settings.shownFragment<OpenSourceLicensesFragment>()?.view != null }
        val list = settings.findViewById<RecyclerView>(R.id.open_source_licenses_list)
        waitUntil { list.childCount > 0 }
        val first = list.getChildAt(0).findViewById<TextView>(R.id.name).text.toString()
        // Each name must be text, a space and a token holding a digit. For example "lib 1.0"
        // matches, while "lib" alone does not. The name is passed as the failure message.
        assertTrue(first, first.matches(Regex(".+ \\S*\\d.*")))
    }

    @Test
    fun notificationSettingsOpenTheSystemNotificationSettings() {
        val main = signIn()
        val screen = openFromDrawer(main, R.id.drawer_nav_notifications)
        // The drawer opens the V2 screen. V1 is then built directly to check that it sends the
        // same system action.
        assertTrue(screen is NotificationsSettingsV2Activity)
        screen.click(R.id.notifications_settings_button)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        // The package extra tells the system settings page which app's notification settings to
        // show.
        assertEquals(screen.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        val v1 = Robolectric.buildActivity(NotificationsSettingsV1Activity::class.java).setup().get()
        v1.click(R.id.notifications_settings_button)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(v1).nextStartedActivity.action)
    }

    @Test
    fun theBiometricToggleIsStoredAndTheAppThenAsksForBiometricsAtStart() {
        signIn()
        val privacy = Robolectric.buildActivity(PrivacySecurityActivity::class.java).setup().get()
        privacy.click(R.id.biometrics_toggle)
        assertTrue(privacy.getSharedPreferences("biometrics_prefs", Context.MODE_PRIVATE).getBoolean("biometrics_enabled", false))
        // The shadowed manager reports strong biometrics as available, so the new MainActivity can
        // ask for them.
        Shadow.extract<ShadowBiometricManager>(privacy.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).run {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The prompt only counts if it appears after the toggle was stored. A successful
        // authentication must then leave MainActivity running.
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil { true }
        assertFalse(main.isFinishing)
    }

    @Test
    fun aboutThisAppShowsTheAppNameAndVersion() {
        signIn()
        val about = Robolectric.buildActivity(AboutThisAppActivity::class.java).setup().get()
        // The version view may not exist right after setup, so the test waits for it before
        // reading.
        waitUntil { about.findViewById<TextView>(R.id.about_app_version) != null }
        assertEquals("Version 21.08.27", about.findViewById<TextView>(R.id.about_app_version).text)
        assertEquals(about.getString(R.string.app_name), about.findViewById<TextView>(R.id.title).text)
    }
}
