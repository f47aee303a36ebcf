/*
 * Holds the unsupported page's error title and description plus its try-again and contact-support
 * actions; the root is the page view.
 */
package hd

import android.widget.TextView
import com.brilatix.mobileaccess.views.ZalmeLiaUnsupportedPageView

/** Views of layout `view_swift_connect_unsupported_page`. */
class ZalmeLiaUnsupportedPageViewBinding(
    private val rootView: ZalmeLiaUnsupportedPageView,
    val contactSupport: TextView,
    val errDescr: TextView,
    val errTitle: TextView,
    val tryAgain: TextView
) {
    val root: ZalmeLiaUnsupportedPageView get() = rootView
}
