/*
 * Navigates from the create-account step. It carries the sign-up data into the password fragment,
 * and finish closes the hosting activity.
 */
package com.brilatix.modules.signup.account.router

import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.account.contract.CreateAccountContract
import com.brilatix.modules.signup.account.view.CreateAccountFragment
import com.brilatix.modules.signup.password.view.CreatePasswordFragment

import javax.inject.Inject

class CreateAccountRouter @Inject constructor(
    private val fragment: CreateAccountFragment
) : CreateAccountContract.Router {

    override fun goToCreatePassword(signUpEntity: SignUpEntity) {
        // Added to the back stack, so going back returns to this step.
        fragment.navigateToFragment(
            CreatePasswordFragment.newInstance(signUpEntity),
            addToBackStack = true
        )
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
