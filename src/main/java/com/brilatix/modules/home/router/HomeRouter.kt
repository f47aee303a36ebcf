/*
 * Turns home screen actions into navigation. Most module openers start a dedicated activity from
 * the fragment's current activity. The micro-frontend is pushed as a fragment onto the same back
 * stack. Deep links and the concierge go out as implicit intents, and a category's view-all is
 * passed to the parent fragment. The activity is read at call time, so calls made while the
 * fragment is detached pass no activity to the launchers, and the let-guarded openers do nothing.
 */
package com.brilatix.modules.home.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.livesafe.modules.LivesafeActivity
import com.brilatix.mobileaccess.modules.MobileAccessActivity
import com.brilatix.mobileaccess.modules.proxy.ProxyMobileAccessActivity
import com.brilatix.modules.amenities.view.AmenitiesActivity
import com.brilatix.modules.amenities.view.AmenitiesFragment
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.communityforum.view.CommunityForumActivity
import com.brilatix.modules.companies.view.CompaniesActivity
import com.brilatix.modules.companies.view.CompaniesFragment
import com.brilatix.modules.home.contract.HomeContract
import com.brilatix.modules.home.view.HomeFragment
import com.brilatix.modules.main.ChildFragmentCallback
import com.brilatix.modules.microfrontend.view.MicroFrontendFragment
import com.brilatix.modules.officecapacitynative.view.OfficeCapacityActivity
import com.brilatix.modules.shuttle.routes.view.ShuttleActivity
import com.brilatix.modules.viewall.view.ViewAllActivity
import com.brilatix.modules.webview.combined.view.CombinedWebViewActivity
import com.brilatix.orderahead.OrderAheadActivity
import javax.inject.Inject

class HomeRouter @Inject constructor(
    private val fragment: HomeFragment
) : HomeContract.Router {

    override fun openAmenitiesModule(module: TraitEntity, title: String?) {
        // The title is the only extra; a null title is still put into the bundle under
        // ARGUMENT_TOOLBAR_TITLE.
        AmenitiesActivity.launch(fragment.activity, bundleOf(AmenitiesFragment.ARGUMENT_TOOLBAR_TITLE to title))
    }

    override fun openCompaniesModule(module: TraitEntity, filter: String?) {
        // The filter string travels under ARGUMENT_FILTERED_TYPES, even when null.
        CompaniesActivity.launch(fragment.activity, bundleOf(CompaniesFragment.ARGUMENT_FILTERED_TYPES to filter))
    }

    override fun openMobileAccessModule(module: TraitEntity, arguments: Bundle?) {
        MobileAccessActivity.start(fragment.activity)
    }

    override fun openProxyMobileAccessModule(module: TraitEntity) {
        ProxyMobileAccessActivity.start(fragment.activity)
    }

    override fun openAttendanceRequestModule(module: TraitEntity) {
        // The module's text is handed to the office capacity screen.
        OfficeCapacityActivity.launch(fragment.activity, module.text)
    }

    override fun openLivesafeModule(module: TraitEntity) {
        // Skipped when the fragment has no activity; the shuttle opener uses the same guard.
        fragment.activity?.let { it.startActivity(Intent(it, LivesafeActivity::class.java)) }
    }

    override fun openOrderAheadModule() {
        OrderAheadActivity.start(fragment.activity, null, null)
    }

    override fun openShuttleModule() {
        fragment.activity?.let { it.startActivity(Intent(it, ShuttleActivity::class.java)) }
    }

    override fun openMicroFrontendModule(module: TraitEntity, showToolbar: Boolean) {
        // The module's url and text, plus the toolbar flag, go into the micro-frontend's
        // arguments.
        val microFrontend = MicroFrontendFragment.newInstance(
            bundleOf(URL_TO_LOAD to module.url, TOOLBAR_TITLE to module.text, IS_NAVIGATION_ENABLED to showToolbar)
        )
        // The back-stack entry lets Back return to home.
        fragment.navigateToFragment(microFrontend, addToBackStack = true)
    }

    /** A Branch link: handed to the app itself, whose main screen reads its session parameters. */
    override fun openDeepLink(module: TraitEntity) {
        // Nothing happens without a url, nor without an activity.
        val url = module.url ?: return
        fragment.activity?.let { activity ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName))
        }
    }

    override fun openWebModule(module: TraitEntity, arguments: Bundle?) {
        CombinedWebViewActivity.start(fragment.activity, bundleOf(URL_TO_LOAD to module.url, TOOLBAR_TITLE to module.text))
    }

    override fun openWebModuleWithToken(url: String?, title: String?) {
        // Same extras as openWebModule, but the url and title come from the caller rather than
        // from a module.
        CombinedWebViewActivity.start(fragment.activity, bundleOf(URL_TO_LOAD to url, TOOLBAR_TITLE to title))
    }

    /** The concierge is reached by email, from the user's address. */
    override fun openConciergeItem(context: Context, userInfo: UserInfoEntity?) {
        // An empty mailto: address, with the user's email placed in the CC field when it is known.
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            userInfo?.email?.let { putExtra(Intent.EXTRA_CC, arrayOf(it)) }
        }
        // Started only when some app can handle the mail intent, so on a device with none the tap
        // does nothing.
        if (email.resolveActivity(context.packageManager) != null) fragment.startActivity(email)
    }

    override fun openAllModules(arguments: Bundle?) {
        // The view-all screen is told what to list through TYPE_NAME set to MODULES.
        ViewAllActivity.launch(fragment.activity, bundleOf(TYPE_NAME to MODULES))
    }

    override fun openArticle(article: CategoryInfoEntity, sharedElements: Map<View, String>) {
        // Promoted and regular articles open ArticleViewActivity the same way, with the same flag
        // and the caller's shared elements for the transition.
        ArticleViewActivity.launch(fragment.activity, article, false, sharedElements)
    }

    override fun openPromotedArticle(article: CategoryInfoEntity, sharedElements: Map<View, String>) {
        ArticleViewActivity.launch(fragment.activity, article, false, sharedElements)
    }

    /** A category's "view all" opens it in the Discover tab. */
    override fun openCategory(category: CategoryDataEntity) {
        (fragment.parentFragment as? ChildFragmentCallback)?.onViewAllClick(category.name.orEmpty())
    }

    override fun openCommunityForum() {
        CommunityForumActivity.launch(fragment.activity)
    }

    override fun openTermsOfUse(url: String?) {
        // Only the url is passed, with no title extra.
        CombinedWebViewActivity.start(fragment.activity, bundleOf(URL_TO_LOAD to url))
    }

    /**
     * Extra keys and values used by the bundles above for the micro-frontend, web view and
     * view-all screens.
     */
    private companion object {
        const val URL_TO_LOAD = "url_to_load"
        const val TOOLBAR_TITLE = "toolbar_title"
        const val IS_NAVIGATION_ENABLED = "is_navigation_enabled"
        const val TYPE_NAME = "type_name"
        const val MODULES = "MODULES"
    }
}
