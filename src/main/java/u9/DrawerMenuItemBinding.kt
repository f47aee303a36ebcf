package u9

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of DrawerMenuItem's layout, bound by the view itself. */
class DrawerMenuItemBinding(
    val root: ConstraintLayout,
    val drawerMenuItemBottomLine: View,
    val drawerMenuItemIcon: ImageView,
    val drawerMenuItemText: TextView
)
