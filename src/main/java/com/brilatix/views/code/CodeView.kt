/*
 * Lays out a row of count + 1 CodeEditText cells and acts as their CodeInputParent. It moves focus
 * forward on input, back on delete, and toward the first empty cell otherwise. The code is read by
 * joining the cells' text, and its length serves as the index of the next cell to fill.
 */
package com.brilatix.views.code

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import codeinput.CodeInputParent
import utils.ViewVisibilityUtils

class CodeView : LinearLayoutCompat, CodeInputParent {

    private fun getChildView(index: Int): CodeEditText? {
        return getChildAt(index) as CodeEditText?
    }

    /**
     * With the default of 3, fillLayout creates four cells, and CodeFilledAction expects a code
     * length of count + 1.
     */
    internal var count = DEFAULT_COUNT

    constructor(context: Context) : super(context) {
        isFocusableInTouchMode = true
        orientation = HORIZONTAL
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusableInTouchMode = true
        orientation = HORIZONTAL
        init()
    }

    private fun init() {
        fillLayout()
        getChildView(START_POSITION)?.requestFocus()
    }

    // Adds one field for each position from START_POSITION through count, inclusive
    private fun fillLayout() {
        removeAllViewsInLayout()
        for (i in START_POSITION..count) {
            val editText = CodeEditText(context)
            editText.order = i
            // Zero width with weight 1 shares the row width equally among the cells.
            val params = LayoutParams(CHILD_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.weight = DEFAULT_WEIGHT
            editText.layoutParams = params
            addView(editText)
        }
    }

    private fun isSelectedViewFurtherPossible(view: CodeEditText) = view.order > code.length - 1

    private fun isSelectedFirstFieldEmptyCode(view: CodeEditText) = view.order == code.length && code.isBlank()

    override fun focusChange(view: View?) {
        val editText = view as CodeEditText
        // Focusing a cell past the filled ones, e.g. cell 3 while the code is "12", sends focus to
        // cell 2.
        if (isSelectedViewFurtherPossible(editText)) {
            setFocus()
        }

        // The keyboard is shown only for the first cell while the code is empty.
        if (isSelectedFirstFieldEmptyCode(editText)) {
            ViewVisibilityUtils.showKeyboard(this)
        }
    }

    val code: String
        get() {
            val builder = StringBuilder()
            for (i in START_POSITION until childCount) {
                val child = getChildView(i)
                builder.append(child?.text.toString())
            }
            return builder.toString()
        }

    override fun onDeletePressed(view: CodeEditText) {
        val pressedPosition = view.order
        // For the first cell, index -1 yields no child, so focus stays put.
        getChildView(pressedPosition)?.setText("")
        val previousPosition = pressedPosition - 1
        getChildView(previousPosition)?.requestFocus()
    }

    override fun onKeyPressed(view: CodeEditText) {
        // The last field has no successor, so the keyboard is hidden instead.
        getChildView(view.order + 1)?.requestFocus() ?: ViewVisibilityUtils.hideKeyboard(this)
    }

    fun setCodeFilledListener(isCodeFilled: (Boolean) -> Unit) {
        // Each call adds another watcher to every existing cell; these run after the cell's own
        // focus-moving watcher.
        setAfterTextChangedAction(CodeFilledAction(isCodeFilled, this))
    }

    private fun setAfterTextChangedAction(action: () -> Unit) {
        for (i in START_POSITION until childCount) {
            getChildView(i)?.addTextChangedListener(CallbackTextWatcher(action))
        }
    }

    override fun setFocus() {
        (getChildView(code.length) ?: getChildView(childCount - 1))?.requestFocus()
    }

    companion object {

        const val START_POSITION = 0

        const val DEFAULT_COUNT = 3

        const val DEFAULT_WEIGHT = 1f

        const val CHILD_WIDTH = 0

    }

}
