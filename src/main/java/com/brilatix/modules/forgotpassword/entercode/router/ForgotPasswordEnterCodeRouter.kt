/*
 * Routes the enter-code screen forward to the new-password step, using the screen's own fragment
 * to navigate.
 */
package com.brilatix.modules.forgotpassword.entercode.router

import com.brilatix.modules.forgotpassword.entercode.contract.ForgotPasswordEnterCodeContract
import com.brilatix.modules.forgotpassword.entercode.view.ForgotPasswordEnterCodeFragment
import com.brilatix.modules.forgotpassword.newpassword.view.ForgotPasswordNewPasswordFragment

import javax.inject.Inject

class ForgotPasswordEnterCodeRouter @Inject constructor(
    private val fragment: ForgotPasswordEnterCodeFragment
) : ForgotPasswordEnterCodeContract.Router {

    override fun goToNewPassword(email: String, code: Int) {
        // The email and code become arguments of the new fragment, and the back-stack entry lets
        // Back return to code entry.
        fragment.navigateToFragment(ForgotPasswordNewPasswordFragment.newInstance(email, code), addToBackStack = true)
    }
}
