/*
 * Adapts a no-argument callback to TextWatcher, running it after every text change and ignoring
 * the earlier two events.
 */
package com.brilatix.views.code

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher(private val action: () -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        action()
    }

}
