package com.brilatix.modules.signup.congrats.router

import com.brilatix.modules.main.view.MainActivity
import com.brilatix.modules.signup.congrats.contract.CongratsContract
import com.brilatix.modules.signup.congrats.view.CongratsFragment

import javax.inject.Inject

class CongratsRouter @Inject constructor(
    private val fragment: CongratsFragment
) : CongratsContract.Router {

    /** Restarts the main activity, which opens the splash and then the main screen. */
    override fun goToSplash() {
        MainActivity.startActivity(fragment.activity, showTokenExpiredDialog = false)
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
