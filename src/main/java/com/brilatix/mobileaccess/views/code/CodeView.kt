/*
 * A horizontal row of CodeEditText fields that together form a numeric code, with `count` as the
 * index of the last field. The row reads `count` from XML attributes and builds the fields during
 * construction. The fields report back through the CodeFieldContainer callbacks, and those
 * callbacks keep focus on the first empty field. Typing moves focus forward, and Delete clears the
 * field and steps back. getCode concatenates the field texts in order, so its length counts filled
 * fields. setCodeFilledListener re-checks that length after every change.
 */
package com.brilatix.mobileaccess.views.code

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import codefield.CodeFieldContainer
import com.brilatix.mobileaccess.R
import utils.ViewVisibilityUtils

class CodeView : LinearLayoutCompat, CodeFieldContainer {

    /**
     * Kept so init can read the styled attributes after the superclass constructor. It is null for
     * the context-only constructor, so count stays at DEFAULT_COUNT.
     */
    private var attributes: AttributeSet? = null

    /**
     * Last field index, not the number of fields: DEFAULT_COUNT 3 gives four fields.
     */
    private var count = DEFAULT_COUNT

    constructor(context: Context) : super(context) {
        isFocusableInTouchMode = true
        orientation = HORIZONTAL
        count = DEFAULT_COUNT
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusableInTouchMode = true
        orientation = HORIZONTAL
        count = DEFAULT_COUNT

        attributes = attrs
        init()
    }

    private fun fillLayout() {
        removeAllViewsInLayout()
        setCount(count)
        // count is the index of the last field, so count + 1 fields are created
        for (index in START_POSITION..count) {
            val child = CodeEditText(context).apply {
                order = index
                // Width 0 with weight 1 splits the row width equally among all fields.
                layoutParams = LinearLayoutCompat.LayoutParams(CHILD_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT).also { params ->
                    params.weight = DEFAULT_WEIGHT
                }
            }

            addView(child)
        }
    }

    /**
     * Returns null for an out-of-range index such as -1 or childCount.
     */
    private fun getChildView(index: Int): CodeEditText? = getChildAt(index) as CodeEditText?

    private fun handleAttrs(attrs: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CodeView)
        count = styledAttrs.getInt(R.styleable.CodeView_count, DEFAULT_COUNT)
        styledAttrs.recycle()
    }

    private fun init() {
        // Attributes must be read before fillLayout, because count decides how many fields are
        // built.
        handleAttrs(attributes)
        fillLayout()
        getChildView(0)?.requestFocus()
    }

    /**
     * True only for the field at order 0 while every field is empty, for example code "" with
     * order 0.
     */
    private fun isSelectedFirstFieldEmptyCode(view: CodeEditText) =
        view.order == getCode().length && getCode().isBlank()

    /**
     * True for the first empty field or any later one. With code "12", fields 2 and 3 qualify and
     * fields 0 and 1 do not.
     */
    private fun isSelectedViewFurtherPossible(view: CodeEditText) = view.order > getCode().length - 1

    /**
     * Adds a new watcher on each call, so repeated calls stack callbacks rather than replacing
     * them.
     */
    private fun setAfterTextChangedAction(afterTextChangedAction: () -> Unit) =
        (START_POSITION until childCount).forEach { position ->
            getChildView(position)?.addTextChangedListener(ActionTextWatcher(afterTextChangedAction))
        }

    override fun focusChange(focusedView: View?) {
        if (isSelectedViewFurtherPossible(focusedView as CodeEditText)) {
            setFocus()
        }

        if (isSelectedFirstFieldEmptyCode(focusedView)) {
            ViewVisibilityUtils.showKeyboard(this)
        }
    }

    fun getCode(): String {
        val sb = StringBuilder()

        (START_POSITION until childCount).forEach { position ->
            sb.append(getChildView(position)?.text.toString())
        }

        return sb.toString()
    }

    /**
     * Clearing the field fires its watchers with empty text, so it does not advance focus. At
     * order 0, getChildView(-1) is null and focus stays put.
     */
    override fun onDeletePressed(view: CodeEditText) {
        val pos = view.order

        getChildView(pos)?.setText("")

        getChildView(pos - 1)?.requestFocus()
    }

    /**
     * Focus moves to the next field, which triggers focusChange. After the last field, the
     * keyboard is hidden instead.
     */
    override fun onKeyPressed(view: CodeEditText) {
        val nextChild = getChildView(view.order + 1)
        if (nextChild != null) {
            nextChild.requestFocus()
        } else {
            ViewVisibilityUtils.hideKeyboard(this)
        }
    }

    /**
     * With count 3, four digits give length 4, and 4 - 1 == 3 reports true. Any deletion reports
     * false.
     */
    fun setCodeFilledListener(isCodeFilled: (Boolean) -> Unit) = setAfterTextChangedAction(
        afterTextChangedAction = { isCodeFilled(getCode().length - 1 == count) }
    )

    /**
     * Only stores the value; the fields are not rebuilt, but the filled check in
     * setCodeFilledListener compares against it.
     */
    fun setCount(count: Int) {
        this.count = count
    }

    /**
     * The code length is the index of the first empty field. When all fields are full, that index
     * is past the end, so the last field gets focus instead.
     */
    override fun setFocus() {
        val position: View? = getChildView(getCode().length) ?: getChildView(childCount - 1)
        position?.requestFocus()
    }

    companion object {
        const val START_POSITION = 0
        const val DEFAULT_WEIGHT = 1.0F
        const val CHILD_WIDTH = 0
        const val DEFAULT_COUNT = 3
        /**
         * As a count, 5 yields six fields because count is the last index.
         */
        const val SIX_COUNT = 5
    }
}
