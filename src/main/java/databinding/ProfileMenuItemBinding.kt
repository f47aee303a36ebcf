package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of ProfileMenuItemView's layout, bound by the view itself. */
class ProfileMenuItemBinding(
    val root: ConstraintLayout,
    val description: TextView,
    val icon: ImageView,
    val separator: View,
    val title: TextView
)
