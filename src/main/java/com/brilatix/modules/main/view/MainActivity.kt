/*
 * Hosts the app's fragments in one full-screen activity and starts its session. onCreate injects
 * dependencies before anything reads them. It then works on the main dispatcher: it registers a
 * local receiver that logs out when JWT refresh fails, shows either the email screen or a splash
 * or loading fragment, stores the font scale, and may start biometric authentication.
 * onConfigurationChanged compares the stored font scale to decide whether to rebuild the UI
 * through the splash fragment. New intents re-initialise the Branch session, and onDestroy removes
 * the receiver that onCreate registered.
 */
package com.brilatix.modules.main.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.LogoutHandler
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.app.HqoApplication
import config.ActivityConfiguration
import config.ListenerHolder
import dispatchers.DispatchersProvider
import crypto.CryptographyManager
import di.MainActivityComponent
import com.brilatix.modules.email.view.EmailFragment
import extensions.ifElse
import com.brilatix.core.utils.extensions.getSerializableExtra
import io.branch.referral.Branch
import io.branch.referral.Defines
import io.embrace.android.embracesdk.annotation.StartupActivity
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.LoadingAnimationFragment
import locale.LocaleContextWrapper
import locale.LocaleHelper
import com.brilatix.modules.splash.view.SplashFragment
import navigation.FragmentHelper
import session.MainActivityListener
import session.SessionHandler
import timber.log.Timber
import utils.normalized
import utils.shouldSetSecureWindowFlag

@StartupActivity
class MainActivity : BaseActivity(), ActivityConfiguration, LogoutHandler {
    /**
     * The flags clear any existing task, so the new MainActivity becomes the only activity in its
     * task; a null activity does nothing.
     */
    companion object Navigator {
        fun startActivity(
            activity: FragmentActivity?,
            goToEmail: Boolean? = false,
            showTokenExpiredDialog: Boolean
        ) {
            if (activity == null) return
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("goToEmail", goToEmail)
            intent.putExtra("show_token_expired_dialog", showTokenExpiredDialog)

            activity?.startActivity(intent)
        }
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var logoutHandler: LogoutHandler

    @Inject
    lateinit var cryptographyManager: CryptographyManager

    @Inject
    lateinit var defaultCoroutinesScope: CoroutineScope

    @Inject
    lateinit var defaultDispatchersProvider: DispatchersProvider

    /**
     * LogoutHandler is implemented by delegating to the injected handler, which is why the
     * receiver below can call logout directly.
     */
    override fun logout(e: Throwable?) = logoutHandler.logout(e)

    /**
     * Every resource lookup in this activity goes through the locale wrapper, because the wrapped
     * context is attached before anything else runs.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    private var listener: ListenerHolder? = null

    override fun setListener(listener: MainActivityListener) {
        this.listener = listener
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = shouldSetSecureWindowFlag()

    override val isFullScreenActivity: Boolean
        get() = true

    /**
     * The component is built on first use from the application's component, so the application
     * must be a HqoApplication, or the cast throws.
     */
    private val componentLazy by lazy {
        MainActivityComponent.create((application as HqoApplication).component, this)
    }

    fun getAppPreferences(): SharedPreferences = sharedPreferences

    private val sessionHandler = SessionHandler(this)

    /**
     * This receiver is registered in onCreate's coroutine with LocalBroadcastManager, so only
     * in-process broadcasts reach it.
     */
    private val jwtRefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "jwt_refresh_failed") {
                val extras = intent.extras
                // If the extras or the serialized reason are missing, logout receives null.
                val throwable = extras?.getSerializableExtra(
                    Throwable::class.java,
                    "jwt_refresh_fail_reason"
                )
                logout(throwable)
            }
        }
    }

    /**
     * The fragment is chosen and replaced on the main dispatcher because it is a fragment
     * transaction; both the launch path and a font-scale change use this method.
     */
    fun openSplashScreen() {
        defaultCoroutinesScope.launch(defaultDispatchersProvider.main()) {
            val isAnimationEnabled =
                getAppPreferences().getBoolean("show-loading-animation", false)
            val fragment: Fragment = if (isAnimationEnabled) {
                LoadingAnimationFragment()
            } else {
                SplashFragment()
            }

            val handleNavigationCommand = intent.getBooleanExtra("handle_navigation_command", false)
            // Navigation commands keep the launching intent's extras, otherwise the fragment starts with an empty bundle
            val arguments = ifElse({ intent.extras ?: bundleOf() }, { bundleOf() }, handleNavigationCommand)
            // isFirstLoad is the inverse of the navigation-command flag, so an ordinary launch
            // passes true with otherwise empty arguments.
            arguments.putBoolean("isFirstLoad", !handleNavigationCommand)
            fragment.arguments = arguments

            FragmentHelper.replaceFragment(this@MainActivity, fragment)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The stored scale defaults to the new scale, so with no stored value nothing is reopened.
        // Example: stored 1.0, new 1.3, so the splash is reopened and 1.3 is saved.
        if (getAppPreferences().getFloat("preference_key_font_scale", newConfig.fontScale) != newConfig.fontScale) {
            openSplashScreen()
        }
        getAppPreferences().edit().putFloat("preference_key_font_scale", newConfig.fontScale).apply()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(bundle: Bundle?) {
        // This runs before super.onCreate, as the splash screen library needs.
        installSplashScreen()
        // Injection must come before any use of the lateinit fields below; reading one earlier
        // throws UninitializedPropertyAccessException.
        componentLazy.inject(this)
        super.onCreate(bundle)
        defaultCoroutinesScope.launch(defaultDispatchersProvider.main()) {
            // The root check only feeds this debug log; nothing else here depends on its result.
            Timber.d("This device is rooted: ${isDeviceRooted()}")
            LocalBroadcastManager.getInstance(this@MainActivity)
                .registerReceiver(jwtRefreshReceiver, IntentFilter().apply {
                    addAction("jwt_refresh_failed")
                })

            // This is the path taken by Navigator.startActivity with goToEmail set, and it
            // forwards the token-expired flag to the email fragment.
            if (intent.getBooleanExtra("goToEmail", false)) {
                val showDialog =
                    intent.getBooleanExtra("show_token_expired_dialog", false)
                FragmentHelper.replaceFragment(
                    this@MainActivity, EmailFragment.newInstance(
                        bundleOf("show_token_expired_dialog" to showDialog)
                    )
                )
            } else {
                // A non-null bundle means the activity is being recreated and its fragments are
                // restored, so adding the splash again would stack a duplicate.
                if (bundle == null) {
                    openSplashScreen()
                }
            }
            // This seeds the value that onConfigurationChanged compares against.
            getAppPreferences().edit()
                .putFloat("preference_key_font_scale", resources.configuration.fontScale)
                .apply()

            val crypto = cryptographyManager.getBiometricCipher(applicationContext)
            val isBiometricsEnabled =
                getSharedPreferences("biometrics_prefs", Context.MODE_PRIVATE).getBoolean(
                    "biometrics_enabled", false
                )
            // Authentication needs all three conditions: a biometric cipher exists, biometrics are
            // enabled in their own preferences file, and a non-empty AUTH_TOKEN is stored.
            if (crypto != null && isBiometricsEnabled) {
                getAppPreferences().getString("AUTH_TOKEN", "")?.let {
                    if (it.isNotEmpty()) {
                        // The authenticate call is launched on the IO dispatcher, apart from the
                        // main-thread coroutine that set it up.
                        defaultCoroutinesScope.launch(defaultDispatchersProvider.io()) {
                            crypto.authenticate(this@MainActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * The checks run in order, and the first one that matches returns true: the build tags, then
     * known su paths, then which su, then trying to start su.
     */
    private fun isDeviceRooted(): Boolean {
        // Check if build.prop has test-keys
        val buildTags = Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true
        }

        // Check common locations for su binary
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )

        // If any of these paths exist, consider the device rooted
        if (paths.any { File(it).exists() }) return true

        // Attempt to check if "which su" finds the binary
        if (hasWhichSu()) {
            return true
        }

        // Attempt to run "su"
        try {
            // If su starts at all, the process is destroyed at once; only its launch matters.
            ProcessBuilder("su").start().destroy()
            return true
        } catch (e: IOException) {
            // Not found or not executable
        }

        return false
    }

    /**
     * Any output line from which counts as found; any Throwable, such as a missing which binary,
     * gives false.
     */
    private fun hasWhichSu(): Boolean {
        var process: Process? = null
        return try {
            process = ProcessBuilder(listOf("/system/xbin/which", "su")).start()
            val reader = BufferedReader(InputStreamReader(process?.inputStream))
            reader.readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            // The process is destroyed on every path, including when start itself threw and
            // process is still null.
            process?.destroy()
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The inflating context is updated for each created view, so views pick up the current
        // locale.
        LocaleHelper.updateLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        // This pairs with the registration in onCreate's coroutine, which keeps the receiver from
        // outliving the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(jwtRefreshReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        // The force-new-session extra makes Branch treat the new intent as a fresh session; a null
        // intent stays null.
        val newIntent = intent?.normalized()?.putExtra(Defines.IntentKeys.ForceNewBranchSession.key, true)
        super.onNewIntent(newIntent)
        // setIntent makes later getIntent calls, such as the extras read in openSplashScreen, see
        // the updated intent.
        this.setIntent(newIntent)
        Branch.sessionBuilder(this)
            .withCallback(sessionHandler)
            .reInit()
    }

    override fun onPause() {
        super.onPause()
        // Below API 33 this stores false, because the version check short-circuits before the
        // permission check.
        getAppPreferences().edit().putBoolean(
            "is_notification_permission_granted", Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ).apply()
    }

    override fun onStart() {
        super.onStart()
        Branch.A = true
    }
}
