package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of ProfileItemView's layout, bound by the view itself. */
class ProfileItemViewBinding(
    val root: LinearLayout,
    val icon: ImageView,
    val newProfileItemContainer: ConstraintLayout,
    val title: TextView
)
