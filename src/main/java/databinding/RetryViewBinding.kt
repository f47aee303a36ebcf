package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of RetryView's layout, bound by the view itself. */
class RetryViewBinding(
    val contactSupportButton: TextView,
    val errorDescription: TextView,
    val errorTitle: TextView,
    val tryAgainButton: TextView,
    val root: ConstraintLayout
)
