/*
 * Turns the email screen's navigation requests into screen changes. The password and SSO sign-in
 * screens are pushed as fragments onto the back stack from the injected EmailFragment, sign-up
 * opens SignUpActivity, and finish closes the hosting activity.
 */
package com.brilatix.modules.email.router

import com.brilatix.entities.auth.SignupBuildingEntity
import com.brilatix.modules.email.contract.EmailContract
import com.brilatix.modules.email.view.EmailFragment
import com.brilatix.modules.password.view.PasswordFragment
import com.brilatix.modules.signup.building.view.SignUpActivity
import com.brilatix.modules.sso.view.SsoSignInFragment
import javax.inject.Inject

class EmailRouter @Inject constructor(
    private val fragment: EmailFragment
) : EmailContract.Router {

    override fun goToPassword(email: String) {
        val passwordFragment = PasswordFragment.getInstance(email)
        fragment.navigateToFragment(passwordFragment, addToBackStack = true)
    }

    override fun goToSignUp(email: String, buildings: List<SignupBuildingEntity>?, guest: Boolean) {
        SignUpActivity.navigate(fragment.activity, email, buildings, guest)
    }

    override fun goToSsoSignIn(email: String, needCreateAccount: Boolean) {
        val ssoSignInFragment = SsoSignInFragment.newInstance(email, needCreateAccount)
        fragment.navigateToFragment(ssoSignInFragment, addToBackStack = true)
    }

    override fun finish() {
        // The safe call makes this do nothing once the fragment is no longer attached to an
        // activity.
        fragment.activity?.finish()
    }
}
