/*
 * Closes the call-in-progress screen by finishing the activity that hosts the injected fragment.
 */
package com.brilatix.liftoff.modules.callinprogress.router

import com.brilatix.liftoff.modules.callinprogress.contract.CallInProgressContract
import com.brilatix.liftoff.modules.callinprogress.view.CallInProgressFragment
import javax.inject.Inject

class CallInProgressRouter @Inject constructor(
    private val fragment: CallInProgressFragment
) : CallInProgressContract.Router {

    override fun finish() {
        // A detached fragment has a null activity, so the ?. call skips finish instead of
        // throwing.
        fragment.activity?.finish()
    }
}
