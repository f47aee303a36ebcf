/*
 * Carries out the main screen's navigation for its presenter. Calls about tabs and the discover
 * screen go back to MainFragment; the splash and micro frontends are pushed as fragments through
 * navigateToFragment; other modules start their own activities from the fragment's activity. The
 * referral share first asks Branch for a short link and, once it arrives and the fragment is still
 * attached, opens the system chooser.
 */
package com.brilatix.modules.main.router

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.os.bundleOf
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.mobileaccess.modules.MobileAccessActivity
import com.brilatix.mobileaccess.modules.dallanex.DallanexModuleActivity
import com.brilatix.modules.amenities.view.AmenitiesActivity
import com.brilatix.modules.amenities.view.AmenitiesFragment
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.main.contract.MainContract
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.microfrontend.view.MicroFrontendFragment
import com.brilatix.modules.notificationssettings.v2.view.NotificationsSettingsV2Activity
import com.brilatix.modules.profile.view.ProfileActivity
import com.brilatix.modules.splash.view.SplashFragment
import com.brilatix.modules.webview.combined.view.CombinedWebViewActivity
import com.brilatix.orderahead.OrderAheadActivity
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import io.branch.referral.util.ShareSheetStyle
import org.json.JSONObject
import javax.inject.Inject

class MainRouter @Inject constructor(
    private val fragment: MainFragment
) : MainContract.Router {

    /** The splash reloads the (new) building and opens the main screen again. */
    override fun openSplashScreen(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?, deepLinkParams: JSONObject?) {
        // Bitmaps go in as Parcelables; the deep link parameters go in as JSON text, or null when
        // there are none.
        val splash = SplashFragment.newInstance().apply {
            arguments = bundleOf(
                BACKGROUND_BITMAP to backgroundBitmap,
                LOGO_BITMAP to logoBitmap,
                DEEPLINK_PARAMS to deepLinkParams?.toString()
            )
        }
        // No back stack flag is passed here, unlike openMicroFrontendModule, which passes
        // addToBackStack = true.
        fragment.navigateToFragment(splash)
    }

    override fun openDiscoverScreen(categoryName: String, discoverScreenPosition: Int) {
        fragment.openDiscoverScreen(categoryName, discoverScreenPosition)
    }

    override fun openBottomNavigationItem(position: Int) {
        fragment.openBottomNavigationItem(position)
    }

    override fun selectBottomNavigationItem(itemId: Int) {
        fragment.selectBottomNavigationItem(itemId)
    }

    override fun openDeepLinkContent(contentType: String, contentUuid: String) {
        // fragment.activity is null when the fragment is detached and is passed on as it is.
        ArticleViewActivity.launch(fragment.activity, CategoryInfoEntity(contentUuid, contentType), true, emptyMap())
    }

    override fun openProfileScreen() {
        ProfileActivity.navigate(fragment.activity)
    }

    override fun openNotificationsSettingsScreen() {
        NotificationsSettingsV2Activity.navigate(fragment.activity)
    }

    override fun openOrderAheadModule() {
        OrderAheadActivity.start(fragment.activity, null, null)
    }

    override fun openMobileAccessModule() {
        MobileAccessActivity.start(fragment.activity)
    }

    override fun openDallanexMobileAccessModule() {
        DallanexModuleActivity.start(fragment.activity)
    }

    override fun openAmenitiesModule(module: TraitEntity, title: String?) {
        // The title, possibly null, is stored under AmenitiesFragment's toolbar title key.
        AmenitiesActivity.launch(fragment.activity, bundleOf(AmenitiesFragment.ARGUMENT_TOOLBAR_TITLE to title))
    }

    override fun openMicroFrontendModule(module: TraitEntity, showToolbar: Boolean) {
        // The trait's url and text become the page to load and the toolbar title; showToolbar
        // becomes the navigation flag.
        val microFrontend = MicroFrontendFragment.newInstance(
            bundleOf(URL_TO_LOAD to module.url, TOOLBAR_TITLE to module.text, IS_NAVIGATION_ENABLED to showToolbar)
        )
        fragment.navigateToFragment(microFrontend, addToBackStack = true)
    }

    override fun openWebModule(module: TraitEntity) {
        // Same url and title keys as the micro frontend, without the navigation flag.
        CombinedWebViewActivity.start(fragment.activity, bundleOf(URL_TO_LOAD to module.url, TOOLBAR_TITLE to module.text))
    }

    /** Makes the referral link, then offers it through the system share sheet. */
    override fun showBranchShareSheet(
        branchUniversalObject: BranchUniversalObject,
        linkProperties: LinkProperties,
        shareSheetStyle: ShareSheetStyle
    ) {
        // With no context, as when detached, nothing is generated or shown.
        val context = fragment.context ?: return
        // The link comes back asynchronously through this listener.
        branchUniversalObject.generateShortUrl(context, linkProperties, object : Branch.BranchLinkCreateListener {
            override fun onLinkCreate(url: String?, error: BranchError?) {
                // The screen may have been left while the link was made; starting an activity from
                // a detached fragment throws IllegalStateException.
                if (!fragment.isAdded) return
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, shareSheetStyle.messageTitle)
                    // A missing url or body is left out, so body X and url Y give "X Y", and body
                    // X with no url gives "X".
                    putExtra(Intent.EXTRA_TEXT, listOfNotNull(shareSheetStyle.messageBody, url).joinToString(" "))
                }
                fragment.startActivity(Intent.createChooser(share, shareSheetStyle.messageTitle))
            }
        })
    }

    /**
     * Argument keys; a receiving screen finds each value only under the exact same string.
     */
    private companion object {
        const val BACKGROUND_BITMAP = "backroundBitmap"
        const val LOGO_BITMAP = "logoBitmap"
        const val DEEPLINK_PARAMS = "deeplink_params"
        const val URL_TO_LOAD = "url_to_load"
        const val TOOLBAR_TITLE = "toolbar_title"
        const val IS_NAVIGATION_ENABLED = "is_navigation_enabled"
    }
}
