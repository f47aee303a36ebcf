/*
 * Navigates from the code entry step to the congrats screen; finish closes the hosting activity if
 * the fragment still has one.
 */
package com.brilatix.modules.signup.entercode.router

import com.brilatix.modules.signup.congrats.view.CongratsFragment
import com.brilatix.modules.signup.entercode.contract.EnterCodeContract
import com.brilatix.modules.signup.entercode.view.EnterCodeFragment

import javax.inject.Inject

class EnterCodeRouter @Inject constructor(
    private val fragment: EnterCodeFragment
) : EnterCodeContract.Router {

    override fun goToCongrats() {
        fragment.navigateToFragment(CongratsFragment.newInstance())
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
