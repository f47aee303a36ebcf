/*
 * Turns article-view actions into navigation: web pages, deep links, RSVP sheets, share chooser,
 * other content, amenity, company, forum, capacity and micro-frontend screens. Every route starts
 * from the injected fragment, which is the only state the class holds. Some routes use the
 * nullable fragment.activity and others use requireActivity or requireContext, which throw
 * IllegalStateException when the fragment is not attached. openShare finishes asynchronously, and
 * openSecondaryContent ends by calling finish.
 */
package com.brilatix.modules.articleview.router

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.brilatix.R
import com.brilatix.entities.amenities.AmenityEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.entities.homecontent.EventPostEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.modules.amenitydetails.view.AmenityDetailsActivity
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.articleview.contract.ArticleViewContract
import com.brilatix.modules.articleview.view.ArticleViewFragment
import com.brilatix.modules.communityforum.view.CommunityForumActivity
import com.brilatix.modules.eventrsvp.view.EventRsvpBottomSheet
import com.brilatix.modules.microfrontend.view.MicroFrontendActivity
import com.brilatix.modules.officecapacitynative.view.OfficeCapacityActivity
import com.brilatix.modules.webview.simple.view.SimpleWebViewActivity
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuActivity
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class ArticleViewRouter @Inject constructor(
    private val fragment: ArticleViewFragment
) : ArticleViewContract.Router {

    companion object {
        const val REVEL_PATH = "revel"

        private const val SHARE_TYPE = "text/plain"
    }

    override fun openAction(url: String) {
        SimpleWebViewActivity.navigate(fragment.activity, bundleOf(
            "BaseWebViewFragment.ARGUMENT_URL_TO_LOAD" to url,
            "BaseWebViewFragment.ARGUMENT_NEED_DEFAULT_SCRIPT" to !url.contains(REVEL_PATH)
        ))
    }

    /**
     * ACTION_VIEW lets any app registered for the URI handle it; with no handler, startActivity
     * throws ActivityNotFoundException.
     */
    override fun openDeepLink(url: String) = fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * Showing on childFragmentManager ties the bottom sheet to this fragment's lifecycle rather
     * than the activity's.
     */
    override fun openRsvp(eventPost: EventPostEntity, primaryColor: Int) =
        EventRsvpBottomSheet.newInstance(eventPost, primaryColor).show(fragment.childFragmentManager, "ArticleEventRsvpBottomSheet")

    /**
     * The short URL is built in the background, so the chooser opens later from the listener, not
     * within this call.
     */
    override fun openShare(deeplink: BranchUniversalObject, title: String?, shareText: String?) {
        deeplink.generateShortUrl(
            fragment.requireContext(),
            LinkProperties(),
            object : Branch.BranchLinkCreateListener {
                override fun onLinkCreate(url: String?, error: BranchError?) {
                    // The callback can arrive after the fragment is detached, and requireContext
                    // or requireActivity would then throw.
                    if (!fragment.isAdded) return
                    // On error, the message is only logged and no chooser opens. Otherwise
                    // placeholders in shareText are replaced, so "{title} on {appName}" with title
                    // "Gala" becomes "Gala on EXAMPLEAPP"; a null title becomes an empty string.
                    error?.let { Timber.w(it.message) } ?: fragment.requireActivity().startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND)
                                .setType(SHARE_TYPE)
                                .putExtra(Intent.EXTRA_SUBJECT, fragment.requireContext().getString(R.string.share_link_subject))
                                .putExtra(Intent.EXTRA_TEXT, fragment.requireContext()
                                    .getString(
                                        R.string.share_link,
                                        shareText
                                            ?.replace("{commonName}", "Example Plaza")
                                            ?.replace("{appName}", "EXAMPLEAPP".uppercase(Locale.getDefault()))
                                            ?.replace("{title}", title ?: ""),
                                        url
                                    )),
                        fragment.requireContext().getString(R.string.share_link_subject)
                    ))
                }
            }
        )
    }

    /**
     * Opens another article view for the given type and uuid, built as a CategoryInfoEntity.
     */
    override fun openContent(type: String, uuid: String?) =
        ArticleViewActivity.launch(
            fragment.activity,
            CategoryInfoEntity(uuid = uuid, type = type),
            false,
            emptyMap()
        )

    override fun openAmenityDetails(entity: AmenityEntity) =
        AmenityDetailsActivity.navigate(fragment.activity, entity)

    override fun openCompany(entity: CompanyEntity) =
        MainMenuActivity.navigate(fragment.activity, entity, false)

    override fun openCommunityForum() = CommunityForumActivity.launch(fragment.activity)

    /**
     * Uses requireActivity, so unlike most routes here it throws when called while detached.
     */
    override fun openOfficeCapacity(entity: TraitEntity) =
        OfficeCapacityActivity.launch(fragment.requireActivity(), entity.utilityName)

    override fun openSecondaryContent() {
        // The broadcast is sent before finish so the activity is still live when sending.
        fragment.activity?.sendBroadcast(Intent("open_secondary_content"))
        finish()
    }

    override fun openMicroFrontendModule(url: String?, title: String?) =
        MicroFrontendActivity.navigate(fragment.requireContext(), url, title)

    override fun finish() {
        // Does nothing when the fragment has no activity.
        fragment.activity?.finish()
    }
}
