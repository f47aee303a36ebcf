package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of BannerView's layout, bound by the view itself. */
class BannerViewBinding(
    val root: ConstraintLayout,
    val bannerIcon: ImageView,
    val bannerButton: TextView,
    val bannerTitle: TextView
)
