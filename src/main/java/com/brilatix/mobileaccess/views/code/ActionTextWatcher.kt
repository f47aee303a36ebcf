/*
 * Wraps a no-argument callback as a TextWatcher that runs it after every text change and ignores
 * the before and during notifications.
 */
package com.brilatix.mobileaccess.views.code

import android.text.Editable
import android.text.TextWatcher

class ActionTextWatcher(
    private val action: () -> Unit
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) = action()

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
