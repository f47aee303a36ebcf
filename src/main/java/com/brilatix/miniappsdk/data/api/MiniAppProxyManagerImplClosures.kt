/*
 * Function objects for the proxy manager's callbacks; three take the map a provider answers with,
 * and one takes the chosen payment type.
 */
package com.brilatix.miniappsdk.data.api

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brilatix.miniappsdk.data.api.entities.MiniAppCommand
import timber.log.Timber

/** Sends the command with the host's proxy info and hands the answer (or the failure) back. */
internal class MiniAppProxyManagerImplPerformRequestClosure(
    private val manager: MiniAppProxyManagerImpl,
    private val miniAppCommand: MiniAppCommand,
    private val onComplete: (Any?) -> Unit,
    private val onError: ((Throwable) -> Unit)?
) : (Map<String, String>) -> Unit {

    override fun invoke(proxyInfo: Map<String, String>) {
        // The body combines the command with the proxy info; on success onComplete receives the
        // raw answer.
        manager.repository.performRequest(manager.buildRequestBody(miniAppCommand, proxyInfo))
            .subscribe({ onComplete(it) }, { error ->
                Timber.e(error)
                // Errors are always logged; without onError they go no further.
                onError?.invoke(error)
            })
    }
}

internal class MiniAppProxyManagerImplGetUserClosure(
    private val userCallback: (Map<String, String>) -> Unit
) : (Map<String, String>) -> Unit {
    /**
     * Passes the map on unchanged.
     */
    override fun invoke(user: Map<String, String>) = userCallback(user)
}

internal class MiniAppProxyManagerImplGetBuildingClosure(
    private val buildingCallback: (Map<String, String>) -> Unit
) : (Map<String, String>) -> Unit {
    override fun invoke(building: Map<String, String>) = buildingCallback(building)
}

/** Hands the chosen payment type on and closes the picker. */
internal class MiniAppProxyManagerImplShowPaymentSelectionInlinedRunLambda1(
    private val paymentCallback: (String) -> Unit,
    private val fragmentManager: FragmentManager
) : (String) -> Unit {
    /**
     * Dismisses the picker found by tag before reporting the choice; if none is found, only the
     * callback runs.
     */
    override fun invoke(paymentType: String) {
        (fragmentManager.findFragmentByTag("PaymentMethodFragment") as? DialogFragment)?.dismiss()
        paymentCallback(paymentType)
    }
}
