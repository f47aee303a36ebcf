/*
 * Opens the main screen from the splash fragment, passing along the preload bundle and the
 * shared-element transition.
 */
package com.brilatix.modules.splash.router

import android.os.Bundle
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.splash.contract.SplashContract
import com.brilatix.modules.splash.view.SplashFragment
import extensions.replaceFragment
import javax.inject.Inject

class SplashRouter @Inject constructor(private val fragment: SplashFragment) : SplashContract.Router {

    override fun openMain(sharedElements: Map<View, String>, bundle: Bundle) {
        // Does nothing when the fragment has no activity or its activity isn't a BaseActivity.
        val activity = fragment.activity as? BaseActivity ?: return
        // The bundle replaces any arguments that newInstance set.
        val mainFragment = MainFragment.newInstance().apply { arguments = bundle }
        replaceFragment(activity, activity.fragmentContainerId, mainFragment, sharedElements)
    }
}
