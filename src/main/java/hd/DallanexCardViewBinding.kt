/*
 * Holds the dallanex card layout's views as typed fields: the background, the powered-by label,
 * the reader labels, the device type and the rssi label. The root is read-only.
 */
package hd

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout `view_dallanex_card`. */
class DallanexCardViewBinding(
    private val rootView: ConstraintLayout,
    val cardBackground: ImageView,
    val deviceType: TextView,
    val poweredBy: TextView,
    val readerId: TextView,
    val readerType: TextView,
    val rssi: TextView
) {
    val root: ConstraintLayout get() = rootView
}
