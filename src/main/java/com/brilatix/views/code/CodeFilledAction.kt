/*
 * Tells the callback whether all count + 1 cells hold text.
 */
package com.brilatix.views.code

class CodeFilledAction(
    private val isCodeFilled: (Boolean) -> Unit,
    private val view: CodeView
) :
    () -> Unit {

    override fun invoke() {
        isCodeFilled(view.code.length - 1 == view.count)
    }

}
