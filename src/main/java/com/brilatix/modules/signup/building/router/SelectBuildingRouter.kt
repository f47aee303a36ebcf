/*
 * Navigates away from building selection through the hosting fragment, either by showing the
 * account creation fragment or by finishing its activity.
 */
package com.brilatix.modules.signup.building.router

import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.account.view.CreateAccountFragment
import com.brilatix.modules.signup.building.contract.SelectBuildingContract
import com.brilatix.modules.signup.building.view.SelectBuildingFragment

import javax.inject.Inject

class SelectBuildingRouter @Inject constructor(
    private val fragment: SelectBuildingFragment
): SelectBuildingContract.Router {

    override fun goToCreateAccount(signUpEntity: SignUpEntity) {
        // Added to the back stack, so going back returns to building selection.
        fragment.navigateToFragment(
            CreateAccountFragment.newInstance(signUpEntity),
            addToBackStack = true
        )
    }

    override fun finish() {
        // Does nothing when the fragment is not attached to an activity.
        fragment.activity?.finish()
    }
}
