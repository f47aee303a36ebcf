/*
 * Inflates the promo tile layout, attaches it to the parent and looks up its child views once, so
 * callers use typed fields. Only inflate can build it, since the constructor is private, and each
 * call adds one more tile.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brilatix.R

/** The views of PromoTileView's layout (promo_tile), inflated into the tile itself. */
class PromoTileBinding private constructor(
    val root: ConstraintLayout,
    val promoTileContainer: ConstraintLayout,
    val promoTileImage: ImageView,
    val promoTileCalendar: LinearLayout,
    val promoTileCalendarMonth: TextView,
    val promoTileCalendarDate: TextView,
    val promoTileTitle: TextView,
    val promoTileDescription: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PromoTileBinding {
            // Passing parent with attachToRoot false gives the root the parent's layout params
            // without adding it; addView below adds it.
            val root = inflater.inflate(R.layout.promo_tile, parent, false) as ConstraintLayout
            parent.addView(root)
            // The root is passed twice: the tile's container is the root view itself.
            return PromoTileBinding(
                root,
                root,
                root.findViewById(R.id.promo_tile_image),
                root.findViewById(R.id.promo_tile_calendar),
                root.findViewById(R.id.promo_tile_calendar_month),
                root.findViewById(R.id.promo_tile_calendar_date),
                root.findViewById(R.id.promo_tile_title),
                root.findViewById(R.id.promo_tile_description)
            )
        }
    }
}
