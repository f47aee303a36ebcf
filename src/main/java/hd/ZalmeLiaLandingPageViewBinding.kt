/*
 * Holds the landing page's views: the add-digital-key action, the circles image, and the short and
 * expanded descriptions. The root is the ZalmeLiaLandingPageView.
 */
package hd

import android.widget.ImageView
import android.widget.TextView
import com.brilatix.mobileaccess.views.ZalmeLiaLandingPageView

/** Views of layout `view_swift_connect_landing_page`. */
class ZalmeLiaLandingPageViewBinding(
    private val rootView: ZalmeLiaLandingPageView,
    val addDigitalKey: TextView,
    val circles: ImageView,
    val scScreenDescription: TextView,
    val scScreenExpandedDescription: TextView
) {
    val root: ZalmeLiaLandingPageView get() = rootView
}
