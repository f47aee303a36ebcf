/*
 * Each method starts one destination. Most start it from fragment.activity, the micro-frontend one
 * pushes a fragment onto the back stack, and the concierge one sends an email intent. Web modules
 * get a bundle under "url_to_load" and "toolbar_title", the same key strings
 * CombinedWebViewFragment reads.
 */
package com.brilatix.modules.viewall.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.livesafe.modules.LivesafeActivity
import com.brilatix.mobileaccess.modules.MobileAccessActivity
import com.brilatix.mobileaccess.modules.proxy.ProxyMobileAccessActivity
import com.brilatix.mobileaccess.modules.dallanex.DallanexModuleActivity
import com.brilatix.modules.amenities.view.AmenitiesActivity
import com.brilatix.modules.amenities.view.AmenitiesFragment
import com.brilatix.modules.communityforum.view.CommunityForumActivity
import com.brilatix.modules.companies.view.CompaniesActivity
import com.brilatix.modules.companies.view.CompaniesFragment
import com.brilatix.modules.microfrontend.view.MicroFrontendFragment
import com.brilatix.modules.officecapacitynative.view.OfficeCapacityActivity
import com.brilatix.modules.shuttle.routes.view.ShuttleActivity
import com.brilatix.modules.viewall.view.ViewAllFragment
import com.brilatix.modules.webview.combined.view.CombinedWebViewActivity
import com.brilatix.orderahead.OrderAheadActivity
import timber.log.Timber
import javax.inject.Inject

/** Opens the module picked in the "view all" list. */
class ViewAllModulesRouter @Inject constructor(
    private val fragment: ViewAllFragment
) : BaseRouter {

    fun openAmenitiesModule(item: TraitEntity, title: String?) {
        // The title, possibly null, goes under AmenitiesFragment's title key.
        AmenitiesActivity.launch(fragment.activity, bundleOf(AmenitiesFragment.ARGUMENT_TOOLBAR_TITLE to title))
    }

    fun openCompaniesModule(item: TraitEntity, filter: String?) {
        // The filter string, possibly null, goes under CompaniesFragment's filtered-types key.
        CompaniesActivity.launch(fragment.activity, bundleOf(CompaniesFragment.ARGUMENT_FILTERED_TYPES to filter))
    }

    fun openMobileAccessModule(item: TraitEntity) {
        MobileAccessActivity.start(fragment.activity)
    }

    fun openDallanexMobileAccessModule(item: TraitEntity) {
        DallanexModuleActivity.start(fragment.activity)
    }

    fun openProxyMobileAccessModule(item: TraitEntity) {
        ProxyMobileAccessActivity.start(fragment.activity)
    }

    fun openAttendanceRequestModule(item: TraitEntity) {
        // The module's text is passed on to the launcher.
        OfficeCapacityActivity.launch(fragment.activity, item.text)
    }

    fun openLivesafeModule(item: TraitEntity) {
        // With no activity, nothing starts.
        fragment.activity?.let { it.startActivity(Intent(it, LivesafeActivity::class.java)) }
    }

    fun openCommunityForum() {
        CommunityForumActivity.launch(fragment.activity)
    }

    fun openOrderAheadModule() {
        OrderAheadActivity.start(fragment.activity, null, null)
    }

    fun openShuttleModule() {
        fragment.activity?.let { it.startActivity(Intent(it, ShuttleActivity::class.java)) }
    }

    /** A native route this app has no screen for. */
    fun openNativeItem(item: TraitEntity, sharedElements: Map<View, String>) {
        // Only logs the route at warn level; no screen opens.
        Timber.w("No screen for native module route ${item.route}")
    }

    fun openMicroFrontendItem(item: TraitEntity, showToolbar: Boolean) {
        // showToolbar travels under "is_navigation_enabled", and the item's text becomes the
        // title.
        val microFrontend = MicroFrontendFragment.newInstance(
            bundleOf(URL_TO_LOAD to item.url, TOOLBAR_TITLE to item.text, IS_NAVIGATION_ENABLED to showToolbar)
        )
        // Added to the back stack, so back returns to the list.
        fragment.navigateToFragment(microFrontend, addToBackStack = true)
    }

    /** A Branch link: handed to the app itself, whose main screen reads its session parameters. */
    fun openDeepLink(item: TraitEntity) {
        // An item with no url opens nothing.
        val url = item.url ?: return
        fragment.activity?.let { activity ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName))
        }
    }

    fun openWebModuleWithToken(url: String?, title: String?) {
        // Both values may be null and are passed on as they are.
        CombinedWebViewActivity.start(fragment.activity, bundleOf(URL_TO_LOAD to url, TOOLBAR_TITLE to title))
    }

    fun openWebItem(item: TraitEntity, sharedElements: Map<View, String>) {
        CombinedWebViewActivity.start(fragment.activity, bundleOf(URL_TO_LOAD to item.url, TOOLBAR_TITLE to item.text))
    }

    /** The concierge is reached by email, from the user's address. */
    fun openConciergeItem(context: Context, userInfo: UserInfoEntity?) {
        // "mailto:" with ACTION_SENDTO limits the choice to email apps. EXTRA_CC takes a string
        // array, so the user's one address is wrapped, and it is added only when known.
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            userInfo?.email?.let { putExtra(Intent.EXTRA_CC, arrayOf(it)) }
        }
        // With no email app, nothing happens.
        if (email.resolveActivity(context.packageManager) != null) fragment.startActivity(email)
    }

    override fun finish() {
        fragment.activity?.finish()
    }

    private companion object {
        /**
         * Bundle keys shared by the micro-frontend and web launches.
         */
        const val URL_TO_LOAD = "url_to_load"
        const val TOOLBAR_TITLE = "toolbar_title"
        const val IS_NAVIGATION_ENABLED = "is_navigation_enabled"
    }
}
