/*
 * Collects a 16-character invitation code in a text field and shows an error icon and message when
 * the code is too short. The constructor binds the field, its container and the error views, and
 * throws if any is missing. formattingCode attaches a watcher that strips every character except
 * uppercase letters and digits, caps the result at 16 characters and writes it back in groups of
 * four joined by "-". validationCode counts the characters without the separators, shows or hides
 * the error, and returns true when the code is invalid.
 */
package com.brilatix.mobileaccess.views

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brilatix.mobileaccess.R
import databinding.InvitationCodeBinding
import utils.FontApplier
import utils.ViewVisibilityUtils

class InvitationCodeView : ConstraintLayout {

    private lateinit var binding: InvitationCodeBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_invitation_code, this, false)
        // The view is added here and then again after the binding succeeds.
        addView(view)
        // Tracks the view id being looked up, for the error message if it is missing
        var missingId = R.id.code_field
        var viewBinding: InvitationCodeBinding? = null
        // Each lookup moves missingId forward first, so a failure names the first absent view.
        val codeField = ViewBindings.findChildViewById<EditText>(view, missingId)
        if (codeField != null) {
            missingId = R.id.code_input
            val codeInputLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
            if (codeInputLayout != null) {
                missingId = R.id.error_icon
                val errorIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (errorIcon != null) {
                    missingId = R.id.error_text
                    val errorText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (errorText != null) {
                        viewBinding = InvitationCodeBinding(view as ConstraintLayout, codeField, codeInputLayout, errorIcon, errorText)
                    }
                }
            }
        }
        binding = viewBinding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // Removes every child, including the view added above, and adds the inflated layout back
        // so that it is the only child.
        removeAllViews()
        addView(view)
    }

    /**
     * This is the EditText, whereas binding.codeInput is the LinearLayout that contains it.
     */
    private val codeInput: EditText
        get() = binding.codeField

    fun formattingCode() {
        // Each call adds another watcher. The formatter splits text into groups of four, so
        // "ABCDEFGH" becomes "ABCD-EFGH".
        addTextChangedListener(codeInput) { it.chunked(CODE_CHUNK).joinToString(CODE_SEPARATOR) }
    }

    private fun addTextChangedListener(
        text: EditText,
        formatter: (String) -> String
    ) {
        text.addTextChangedListener(object : TextWatcher {
            // Holds the last text this watcher wrote, so the watcher can recognise its own edit
            // when it runs again.
            private var oldString: String = ""
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                formatter.invoke(editable.toString())
                // Only text that differs from what the watcher last wrote is processed. This stops
                // the replace below from looping through this callback forever.
                if (editable.toString() != oldString) {
                    var string = editable.toString()
                    // Removes separators, lowercase letters and symbols, so "ab12-CD" becomes
                    // "12CD".
                    string = string.replace(pattern, "")
                    // At 16 characters or fewer, the input is formatted and stored. Longer input
                    // keeps the previous oldString, so a 17th character is undone.
                    if (string.length <= 16) {
                        oldString = formatter.invoke(string)
                        // Removes any input filters from the editable so that they cannot change
                        // the formatted text written below.
                        editable.filters = arrayOfNulls(0)
                    }
                    // This replace calls afterTextChanged again, but the text now equals
                    // oldString, so the guard ends the second call.
                    editable.replace(0, editable.length, oldString, 0, oldString.length)
                }
            }
        })
    }

    /**
     * The result still contains the separators, for example "ABCD-EFGH-IJKL-MNOP".
     */
    fun invitationCode() : String {
        return codeInput.text.toString()
    }

    fun validationCode(font: Typeface?): Boolean {
        // Without the dashes, fewer than 16 characters counts as invalid, so "ABCD-1234" (8
        // characters) returns true.
        val isCodeInvalid = codeInput.text.toString().replace("-", "").length < 16

        displayError(isCodeInvalid, font)

        return isCodeInvalid
    }

    /**
     * On error this shows the icon and the message and disables the input container. Otherwise it
     * hides them and enables the container again.
     */
    fun displayError(isError: Boolean, typeface: Typeface?) {
        FontApplier.apply(typeface, binding.errorText)
        binding.errorIcon?.let { ViewVisibilityUtils.setVisible(it, isError) }
        binding.errorText?.let { ViewVisibilityUtils.setVisible(it, isError) }
        binding.codeInput?.apply { isEnabled = !isError }
    }

    companion object {
        const val CODE_LENGTH = 16
        const val CODE_CHUNK = 4
        const val CODE_SEPARATOR = "-"
        /**
         * Matches any character that is not an uppercase Latin letter or a digit.
         */
        private val pattern = "[^A-Z0-9]".toRegex()
    }
}
