/*
 * Navigates on from the password screen. The splash is opened without a back stack request, and
 * the forgotten-password flow is added to the back stack with the email. Going back pops the
 * parent's stack, and finishing closes the activity.
 */
package com.brilatix.modules.password.router

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import com.brilatix.modules.forgotpassword.verify.view.ForgotPasswordVerifyAccountFragment
import com.brilatix.modules.password.contract.PasswordContract
import com.brilatix.modules.password.view.PasswordFragment
import com.brilatix.modules.splash.view.SplashFragment
import javax.inject.Inject

class PasswordRouter @Inject constructor(private val fragment: PasswordFragment) : PasswordContract.Router {

    override fun goToSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?) {
        val splashFragment = SplashFragment.newInstance()
        // The bitmaps, nulls included, travel under the keys "backroundBitmap" and "logoBitmap",
        // which the splash screen has to read by these exact spellings.
        splashFragment.arguments = bundleOf("backroundBitmap" to backgroundBitmap, "logoBitmap" to logoBitmap)
        fragment.navigateToFragment(splashFragment)
    }

    override fun goToForgotPassword(email: String) {
        fragment.navigateToFragment(ForgotPasswordVerifyAccountFragment.newInstance(email), addToBackStack = true)
    }

    override fun goBack() {
        fragment.parentFragmentManager.popBackStack()
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
