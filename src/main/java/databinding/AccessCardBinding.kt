/*
 * Holds the access card layout's views as typed fields, with the root exposed read-only through a
 * getter.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout `view_access_card`. */
class AccessCardBinding(
    private val rootView: ConstraintLayout,
    val cardBackground: ImageView,
    val logo: ImageView,
    val poweredBy: TextView,
    val title: TextView
) {
    val root: ConstraintLayout get() = rootView
}
