/*
 * Holds the invitation code layout's views as typed fields: the code field, its input row, and the
 * error icon and text, with a read-only root.
 */
package databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout `view_invitation_code`. */
class InvitationCodeBinding(
    private val rootView: ConstraintLayout,
    val codeField: EditText,
    val codeInput: LinearLayout,
    val errorIcon: ImageView,
    val errorText: TextView
) {
    val root: ConstraintLayout get() = rootView
}
