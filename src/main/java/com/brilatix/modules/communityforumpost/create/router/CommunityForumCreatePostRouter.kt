/*
 * Navigation for the create-post screen: a non-null terms URL opens through an ACTION_VIEW intent,
 * and finish pops the fragment off its parent's back stack to reveal the screen beneath.
 */
package com.brilatix.modules.communityforumpost.create.router

import android.content.Intent
import android.net.Uri
import com.brilatix.modules.communityforumpost.create.contract.CommunityForumCreatePostContract
import com.brilatix.modules.communityforumpost.create.view.CommunityForumCreatePostFragment
import javax.inject.Inject

class CommunityForumCreatePostRouter @Inject constructor(
    private val fragment: CommunityForumCreatePostFragment
) : CommunityForumCreatePostContract.Router {

    override fun openTermsOfUse(url: String?) {
        url?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun finish() {
        fragment.parentFragmentManager.popBackStack()
    }
}
