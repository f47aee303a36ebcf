/*
 * Sets the window flags before the activity's super.onCreate, inflates a shared layout and swaps
 * fragments inside its container. Subclasses can change the container's id. Each transaction
 * replaces whatever fragment the container holds.
 */
package com.brilatix.core.modules.view

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.brilatix.core.R
import config.ActivityConfiguration

/**
 * Hosts one screen at a time in [fragmentContainerId], with a progress overlay that fragments show
 * through [showActivityProgress].
 */
abstract class BaseActivity : AppCompatActivity(), ActivityConfiguration {

    open val fragmentContainerId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        if (setSecureWindowFlag) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (isFullScreenActivity) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // The layout's container is given fragmentContainerId as its id, so every transaction must
        // use that field rather than R.id.container.
        findViewById<FrameLayout>(R.id.container).id = fragmentContainerId
    }

    /**
     * Never adds a back-stack entry, so back does not return to the replaced fragment.
     */
    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(fragmentContainerId, fragment).commit()
    }

    fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        supportFragmentManager.beginTransaction().replace(fragmentContainerId, fragment).apply {
            // The back-stack entry is named after the fragment's class name.
            if (addToBackStack) addToBackStack(fragment.javaClass.name)
        }.commit()
    }

    /**
     * The data argument is ignored here. Without a progress view in the layout, nothing happens.
     */
    open fun showActivityProgress(show: Boolean, data: Any?) {
        findViewById<ProgressBar>(R.id.activity_progress)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun isActivityProgressShown(): Boolean =
        findViewById<ProgressBar>(R.id.activity_progress)?.visibility == View.VISIBLE
}
