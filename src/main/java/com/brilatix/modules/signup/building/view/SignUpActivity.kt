/*
 * Starts the sign-up flow and picks its first screen. navigate packs the email, the guest flag and
 * an optional building list into the intent. On first creation, onCreate opens account creation
 * directly when there is exactly one building, using that building's uuid. For any other count,
 * including none, it opens SelectBuildingFragment.
 */
package com.brilatix.modules.signup.building.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import co.proxy.sdk.R

import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.entities.auth.SignupBuildingEntity
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.account.view.CreateAccountFragment

class SignUpActivity : BaseActivity() {

    companion object {
        /**
         * The list size at which the building-selection step is skipped.
         */
        private const val SINGLE_BUILDING = 1

        /**
         * These keys are shared with SelectBuildingFragment's arguments bundle.
         */
        const val EMAIL = "email"
        const val GUEST = "guest"
        const val BUILDINGS = "buildings"

        fun navigate(activity: Activity?, email: String, buildingsList: List<SignupBuildingEntity>?, guest: Boolean) {
            // A null activity makes the call a no-op.
            if (activity == null) return
            val intent = Intent(activity, SignUpActivity::class.java).apply {
                // The list extra is added only when a list is given.
                buildingsList?.let {
                    putParcelableArrayListExtra(BUILDINGS, ArrayList<SignupBuildingEntity>(it))
                }
                putExtra(EMAIL, email)
                putExtra(GUEST, guest)
            }
            activity.startActivity(intent)
        }
    }

    override val fragmentContainerId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits until startPostponedEnterTransition is called.
        postponeEnterTransition()
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val buildingList = intent.getParcelableArrayListExtra<SignupBuildingEntity>(BUILDINGS)
                ?: ArrayList<SignupBuildingEntity>()
            // With no building list extra, the list is treated as empty.
            if (buildingList != null) {
                // A missing email becomes "".
                val email = intent.getStringExtra(EMAIL) ?: ""
                val guest = intent.getBooleanExtra(GUEST, false)
                // Exactly one building goes straight to account creation. Zero or several
                // buildings open the selection screen, which shows its error state when the list
                // is empty.
                val fragment = if (buildingList.size == SINGLE_BUILDING) {
                    CreateAccountFragment.newInstance(SignUpEntity(
                        email = email,
                        buildingUuid = buildingList.first().uuid,
                        userType = if (guest) SelectBuildingFragment.USER_TYPE_GUEST
                        else SelectBuildingFragment.USER_TYPE_TENANT))
                } else {
                    SelectBuildingFragment.newInstance(email, buildingList.toList(), guest)
                }
                navigateToFragment(fragment)
            }
        }
    }
}
