/*
 * Builds its list in code: one tappable row per type and name pair from resources; tapping a row
 * sends that row's type, not its displayed name.
 */
package com.brilatix.miniappsdk.modules.payment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brilatix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lets the user pick how a mini app's purchase is paid; the choice goes to [setOnClick]'s listener. */
class PaymentMethodFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until setOnClick is called; taps before that do nothing.
     */
    private var onClick: ((String) -> Unit)? = null

    fun setOnClick(listener: (String) -> Unit) {
        onClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = resources.getDimensionPixelSize(R.dimen.default_margin)
        val types = resources.getStringArray(R.array.mini_app_payment_method_types)
        val names = resources.getStringArray(R.array.mini_app_payment_method_names)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Pairs entries by index; surplus entries of the longer array are dropped.
            types.zip(names).forEach { (type, name) ->
                addView(TextView(context).apply {
                    text = name
                    textSize = 16f
                    setPadding(padding, padding, padding, padding)
                    // The listener is read at tap time, so setting it after the view is built
                    // still works.
                    setOnClickListener { onClick?.invoke(type) }
                })
            }
        }
    }

    companion object {
        fun newInstance() = PaymentMethodFragment()
    }
}
