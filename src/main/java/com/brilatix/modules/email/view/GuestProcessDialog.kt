/*
 * A confirmation dialog whose Proceed button runs a callback set from outside and whose Cancel
 * button only closes it. The Proceed text color comes from the arguments that newInstance stores.
 */
package com.brilatix.modules.email.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.brilatix.R

/** Asks whether to sign up as a guest; Proceed runs the callback the email screen set. */
class GuestProcessDialog : DialogFragment() {

    /**
     * Held only in memory, not in the arguments. If the system recreates the dialog this is null,
     * so Proceed does nothing until the callback is set again.
     */
    private var proceedCallback: (() -> Unit)? = null

    fun setProceedCallback(callback: () -> Unit) {
        proceedCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.guest_process_title)
            .setMessage(R.string.guest_process_message)
            .setPositiveButton(R.string.guest_process_proceed) { _, _ -> proceedCallback?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .apply {
                setOnShowListener {
                    // Buttons exist only once the dialog is shown, hence the show listener.
                    // requireArguments throws if the dialog was not built through newInstance.
                    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(requireArguments().getInt(PRIMARY_COLOR))
                }
            }

    companion object {
        private const val PRIMARY_COLOR = "primary_color"

        fun newInstance(primaryColor: Int) = GuestProcessDialog().apply {
            arguments = bundleOf(PRIMARY_COLOR to primaryColor)
        }
    }
}
