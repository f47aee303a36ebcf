package utils

import android.graphics.Typeface
import android.widget.TextView

object FontApplier {

    /** Sets [typeface] on every view; a null typeface leaves the views' fonts as they are. */
    fun apply(typeface: Typeface?, vararg views: TextView?) {
        typeface ?: return
        views.forEach { it?.typeface = typeface }
    }
}
