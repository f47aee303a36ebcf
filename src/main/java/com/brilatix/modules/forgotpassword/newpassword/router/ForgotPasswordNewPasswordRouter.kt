/*
 * Ends the forgot-password flow by unwinding the host's fragment back stack rather than pushing a
 * sign-in screen.
 */
package com.brilatix.modules.forgotpassword.newpassword.router

import androidx.fragment.app.FragmentManager

import com.brilatix.modules.forgotpassword.newpassword.contract.ForgotPasswordNewPasswordContract
import com.brilatix.modules.forgotpassword.newpassword.view.ForgotPasswordNewPasswordFragment
import com.brilatix.modules.forgotpassword.verify.view.ForgotPasswordVerifyAccountFragment

import javax.inject.Inject

class ForgotPasswordNewPasswordRouter @Inject constructor(
    private val fragment: ForgotPasswordNewPasswordFragment
) : ForgotPasswordNewPasswordContract.Router {

    /** Back to the password screen that opened the forgot-password flow. */
    override fun goToSignIn() {
        // POP_BACK_STACK_INCLUSIVE removes the entries down to and including the one named after
        // the verify-account fragment's class, so the code and new-password steps pushed after it
        // are removed too.
        fragment.parentFragmentManager.popBackStack(
            ForgotPasswordVerifyAccountFragment::class.java.name,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
}
