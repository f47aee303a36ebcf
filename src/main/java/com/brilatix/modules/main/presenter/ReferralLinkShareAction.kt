/*
 * Builds the referral share once localized strings arrive: inside the block given to the
 * presenter's trackReferralLink it makes a Branch object tagged with the referee uuid, the link
 * properties and a share style, and hands them to the presenter's router.
 */
package com.brilatix.modules.main.presenter

import com.brilatix.R
import com.brilatix.modules.main.contract.MainContract

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import io.branch.referral.util.ShareSheetStyle

class ReferralLinkShareAction(
    private val uuid: String,
    private val creator: ReferralLinkCreator
) : (Map<String, String>) -> Unit {

    override fun invoke(localizedStrings: Map<String, String>) {
        creator.presenter.trackReferralLink {
            val buo = BranchUniversalObject()
                .setCanonicalIdentifier(
                    creator.presenter.context.getString(R.string.branch_universal_object_identifier, uuid))
                .setContentMetadata(
                    ContentMetadata()
                        .addCustomMetadata("referee_uuid", uuid)
                        .addCustomMetadata("feature", "sharing")
                        .addCustomMetadata("campaign", "app sharing")
                )
            // Joins the two localized parts around the fixed name, so values "Check out the" and "
            // app for" give "Check out the Sample Plaza app for".
            val referralLink = localizedStrings["Check_out_the"] +
                    " Sample Plaza" +
                    localizedStrings["app_for"]
            val linkProperties = LinkProperties()
                .setFeature(
                    creator.presenter.context.getString(R.string.branch_link_properties_feature))
                .setChannel(
                    creator.presenter.context.getString(R.string.branch_link_properties_channel))
            // Empty title and the joined text as body; MainRouter uses the title as subject and
            // chooser title and puts the body before the URL.
            val shareSheetStyle = ShareSheetStyle(creator.presenter.context, "", referralLink)

            val router: MainContract.Router = creator.presenter.router
            router.showBranchShareSheet(buo, linkProperties, shareSheetStyle)
        }
    }
}
