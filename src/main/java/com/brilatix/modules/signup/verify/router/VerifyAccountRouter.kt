/*
 * Navigates from the verify-account fragment, either forward to a new EnterCodeFragment added to
 * the back stack or by closing the hosting activity.
 */
package com.brilatix.modules.signup.verify.router

import com.brilatix.modules.signup.entercode.view.EnterCodeFragment
import com.brilatix.modules.signup.verify.contract.VerifyAccountContract
import com.brilatix.modules.signup.verify.view.VerifyAccountFragment

import javax.inject.Inject

class VerifyAccountRouter @Inject constructor(
    private val fragment: VerifyAccountFragment
) : VerifyAccountContract.Router {

    override fun goToEnterCode() {
        fragment.navigateToFragment(EnterCodeFragment.newInstance(), addToBackStack = true)
    }

    override fun finish() {
        // Does nothing when the fragment is detached.
        fragment.activity?.finish()
    }
}
