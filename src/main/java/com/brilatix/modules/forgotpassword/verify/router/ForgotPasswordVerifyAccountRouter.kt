/*
 * Routes the verify-account screen forward to code entry.
 */
package com.brilatix.modules.forgotpassword.verify.router

import com.brilatix.modules.forgotpassword.entercode.view.ForgotPasswordEnterCodeFragment
import com.brilatix.modules.forgotpassword.verify.contract.ForgotPasswordVerifyAccountContract
import com.brilatix.modules.forgotpassword.verify.view.ForgotPasswordVerifyAccountFragment

import javax.inject.Inject

class ForgotPasswordVerifyAccountRouter @Inject constructor(
    private val fragment: ForgotPasswordVerifyAccountFragment
) : ForgotPasswordVerifyAccountContract.Router {

    override fun goToEnterCode(email: String) {
        // The email becomes an argument of the enter-code fragment, and the back-stack entry lets
        // Back return here.
        fragment.navigateToFragment(ForgotPasswordEnterCodeFragment.newInstance(email), addToBackStack = true)
    }
}
