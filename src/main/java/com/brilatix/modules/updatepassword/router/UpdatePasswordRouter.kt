/*
 * Closes the update-password screen through its fragment.
 */
package com.brilatix.modules.updatepassword.router

import com.brilatix.modules.updatepassword.contract.UpdatePasswordContract
import com.brilatix.modules.updatepassword.view.UpdatePasswordFragment
import javax.inject.Inject

class UpdatePasswordRouter @Inject constructor(
    private val fragment: UpdatePasswordFragment
) : UpdatePasswordContract.Router {

    /** Back to the screen that opened it. */
    override fun finish() {
        // A fragment that is no longer added does nothing.
        if (!fragment.isAdded) return
        fragment.handleBackButtonClick()
    }
}
