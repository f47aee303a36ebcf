/*
 * Navigates from the create-password step to either the congrats screen or the verify account
 * screen. It also opens links in another app through a view intent, and finish closes the hosting
 * activity.
 */
package com.brilatix.modules.signup.password.router

import android.content.Intent
import android.net.Uri

import com.brilatix.modules.signup.congrats.view.CongratsFragment
import com.brilatix.modules.signup.password.contract.CreatePasswordContract
import com.brilatix.modules.signup.password.view.CreatePasswordFragment
import com.brilatix.modules.signup.verify.view.VerifyAccountFragment

import javax.inject.Inject

class CreatePasswordRouter @Inject constructor(
    private val fragment: CreatePasswordFragment
) : CreatePasswordContract.Router {

    override fun goToFinishSignUpScreen() {
        fragment.navigateToFragment(CongratsFragment.newInstance())
    }

    override fun goToVerifyAccountScreen() {
        fragment.navigateToFragment(VerifyAccountFragment.newInstance())
    }

    override fun openUrl(url: String, title: String?) {
        // The url is parsed as given, and startActivity throws ActivityNotFoundException if no
        // installed app can view it.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
