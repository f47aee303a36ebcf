/*
 * A single-digit numeric input field that passes its focus, click, text and Delete-key events up
 * to its parent when that parent is a CodeFieldContainer. The parent decides where focus goes
 * next. A non-empty text change asks the parent to advance past this field. Gaining focus lets the
 * parent redirect focus. The key-up of Delete asks the parent to clear this field and step back.
 * The `order` field is the position the parent gave this field, and the parent uses it to find
 * neighbouring fields. With any other parent, these events have no effect.
 */
package com.brilatix.mobileaccess.views.code

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import codefield.CodeFieldContainer
import com.brilatix.mobileaccess.R

class CodeEditText : AppCompatEditText, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener,
    View.OnKeyListener {

    /**
     * Index of this field within its parent row, assigned by the container when it builds the
     * fields.
     */
    var order: Int = 0

    init {
        with(this) {
            gravity = Gravity.CENTER
            isClickable = true
            isFocusable = true

            typeface =
                ResourcesCompat.getFont(context, com.brilatix.core.R.font.roboto_regular)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_32))
            hint = resources.getString(R.string.verification_code_hint)
            inputType = InputType.TYPE_CLASS_NUMBER
            maxLines = resources.getInteger(R.integer.single_line)
            // Replacing the filters array caps the field at one character, so each field holds at
            // most one digit.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))

            setTextColor(ContextCompat.getColor(context, R.color.default_text))
            setHintTextColor(ContextCompat.getColor(context, R.color.pin_screen_hint_text_color))

            // Placeholder params; a LinearLayoutCompat container replaces them with its own
            // weighted params when it adds the field.
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setListeners()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only a non-empty result advances focus, so clearing a field (for example on Delete) leaves
     * focus where the parent put it.
     */
    private fun changeFocus(isFieldEmpty: Boolean) {
        if (isFieldEmpty.not()) {
            getParentView()?.onKeyPressed(this)
        }
    }

    private fun getParentView(): CodeFieldContainer? = if (parent is CodeFieldContainer) {
        parent as CodeFieldContainer
    } else {
        null
    }

    private fun setListeners() {
        setOnClickListener(this)
        setOnKeyListener(this)
        onFocusChangeListener = this

        // Each text change re-checks emptiness, so typing a digit moves focus forward.
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val isEmpty = editable.isNullOrEmpty()
                changeFocus(isEmpty)
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onClick(view: View?) {
        getParentView()?.setFocus()
    }

    /**
     * Only gaining focus is reported, so the parent can move focus off a field the user should not
     * be editing yet.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            getParentView()?.focusChange(view)
        }
    }

    /**
     * Only the key-up of Delete is handled and consumed. The key-down and all other keys return
     * false and fall through to default handling.
     */
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP) {
            getParentView()?.onDeletePressed(this)
            return true
        }
        return false
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        getParentView()?.setFocus()
        return false
    }

    companion object {
        private const val SINGLE = 1
    }
}
