package com.brilatix.modules.sso.router

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf

import com.brilatix.entities.auth.SignupBuildingEntity
import com.brilatix.modules.password.view.PasswordFragment
import com.brilatix.modules.signup.building.view.SignUpActivity
import com.brilatix.modules.splash.view.SplashFragment
import com.brilatix.modules.sso.contract.SsoContract
import com.brilatix.modules.sso.view.SsoSignInFragment
import com.brilatix.modules.webview.sso.SsoWebViewActivity

import javax.inject.Inject

class SsoRouter @Inject constructor(private val fragment: SsoSignInFragment) : SsoContract.Router {

    override fun goToDefaultSignIn(email: String) {
        fragment.navigateToFragment(PasswordFragment.getInstance(email), addToBackStack = true)
    }

    /**
     * The result callback only fires for RESULT_OK with a non-null "full_redirect_url" extra; a
     * cancelled flow or a missing extra is ignored silently. Registered while the router is made
     * (as the fragment attaches), since registering after the fragment is created throws.
     */
    private val authorizationLauncher =
        // The web view reports the final redirect URL back through the activity result
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    data.getStringExtra("full_redirect_url")?.let {
                        fragment.handleRedirectUrl(it)
                    }
                }
            }
        }

    override fun goToAuthorizationLink(url: String?, redirectUrl: String?) {
        authorizationLauncher.launch(
            SsoWebViewActivity.createIntent(
                fragment.requireActivity(),
                bundleOf(
                    "SsoWebViewFragment.ARGUMENT_URL_TO_LOAD" to url,
                    "SsoWebViewFragment.ARGUMENT_REDIRECT_URL_TO_LOAD" to redirectUrl
                )
            )
        )
    }

    override fun goToSignUp(email: String, buildings: List<SignupBuildingEntity>?, guest: Boolean) {
        SignUpActivity.navigate(fragment.activity, email, buildings, guest)
    }

    override fun finish() {
        fragment.activity?.finish()
    }

    override fun goToSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?) {
        val splashFragment = SplashFragment.newInstance()
        val bundle = Bundle()
        // The splash screen must read these values under the same keys, including the
        // "backroundBitmap" spelling; changing one side alone loses the background.
        bundle.putParcelable("backroundBitmap", backgroundBitmap)
        bundle.putParcelable("logoBitmap", logoBitmap)
        splashFragment.arguments = bundle
        // No back stack flag is passed here, unlike the password screen, so the call uses the
        // navigator's default.
        fragment.navigateToFragment(splashFragment)
    }
}
