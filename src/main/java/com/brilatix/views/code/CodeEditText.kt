/*
 * Implements one single-character cell of a code entry row that leaves navigation to an enclosing
 * CodeInputParent. Entered text, clicks, focus gains and delete key releases are forwarded to that
 * parent, which moves focus between cells. When the view is not inside such a parent, each
 * forwarding call is skipped.
 */
package com.brilatix.views.code

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.brilatix.R
import com.brilatix.core.R as CoreR
import codeinput.CodeInputParent
import locale.LocaleHelper

class CodeEditText : AppCompatEditText, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener, View.OnKeyListener {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * This block runs after whichever constructor's super call, so every constructor gets the same
     * styling and listeners.
     */
    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true

        typeface = ResourcesCompat.getFont(context, CoreR.font.roboto_regular)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_32))
        setHintTextColor(ContextCompat.getColor(context, R.color.signup_create_password_conditions_text_color))
        hint = LocaleHelper.resourceString(R.string.verification_code_hint, resources)
        inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_SIGNED
        maxLines = resources.getInteger(CoreR.integer.single_line)
        // One character per cell lets the parent treat the code length as the index of the first
        // empty cell.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        setTextColor(ContextCompat.getColor(context, R.color.default_text))
        // CodeView replaces these with its own weighted parameters when it adds the cell.
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        setListeners()
    }

    /**
     * Position of this cell in its parent; CodeView assigns it and uses it to find neighbouring
     * cells.
     */
    var order = 0

    private fun changeFocus(isCleared: Boolean) {
        // Only non-empty text moves focus forward, so clearing a cell, including CodeView's
        // setText("") on delete, leaves focus alone.
        if (!isCleared) {
            parentView?.onKeyPressed(this)
        }
    }

    private val parentView: CodeInputParent?
        get() = parent as? CodeInputParent

    private fun setListeners() {
        setOnClickListener(this)
        setOnKeyListener(this)
        onFocusChangeListener = this
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                changeFocus(isCleared = editable.isNullOrEmpty())
            }
        })
    }

    override fun onClick(view: View?) {
        parentView?.setFocus()
    }

    /**
     * Only gaining focus is reported; losing it is ignored.
     */
    override fun onFocusChange(view: View?, isFocus: Boolean) {
        if (isFocus) {
            parentView?.focusChange(view)
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean =
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_UP) {
            parentView?.onDeletePressed(this)
            true
        } else {
            false
        }


    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        parentView?.setFocus()
        return false
    }

    companion object {

        private const val SINGLE = 1

    }

}
