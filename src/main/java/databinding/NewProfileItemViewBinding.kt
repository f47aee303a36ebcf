package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of NewProfileItemView's layout, bound by the view itself. */
class NewProfileItemViewBinding(
    val root: CardView,
    val icon: ImageView,
    val title: TextView,
    val newProfileItemContainer: ConstraintLayout
)
