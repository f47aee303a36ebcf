/*
 * Holds the card action layout's views as typed fields; the root is read through a getter.
 */
package databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout `view_card_action`. */
class CardActionBinding(
    private val rootView: ConstraintLayout,
    val circleForeground: ImageView,
    val doneMark: ImageView,
    val phone: ImageView
) {
    val root: ConstraintLayout get() = rootView
}
