/*
 * Holds the location banner's title and subtitle; the root is the LocationBannerView itself.
 */
package hd

import android.widget.TextView
import com.brilatix.mobileaccess.views.LocationBannerView

/** Views of layout `view_location_banner`. */
class LocationBannerViewBinding(
    private val rootView: LocationBannerView,
    val bannerSubtitle: TextView,
    val bannerTitle: TextView
) {
    val root: LocationBannerView get() = rootView
}
