package codeinput

import android.view.View
import com.brilatix.views.code.CodeEditText

/**
 * The row that holds the one-digit [CodeEditText] fields and moves focus between them.
 */
interface CodeInputParent {

    fun focusChange(view: View?)

    fun onDeletePressed(view: CodeEditText)

    fun onKeyPressed(view: CodeEditText)

    fun setFocus()
}
