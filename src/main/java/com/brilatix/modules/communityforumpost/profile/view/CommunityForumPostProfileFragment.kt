/*
 * Shows the profile of a forum post's sender: avatar, full or anonymous name, company, and a
 * button to email them. Arguments built by newInstance carry the sender, the current user's uuid
 * and an optional post, and each getter reads them from the bundle again on every call.
 * onViewCreated sets up the toolbar and asks the presenter for the localized texts. When
 * setLocalization receives those texts it stores them and fills every view through setData, so the
 * views stay empty until localization arrives.
 */
package com.brilatix.modules.communityforumpost.profile.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.google.android.material.imageview.ShapeableImageView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.entities.communityforum.CommunityForumPostSenderInfoEntity
import com.brilatix.modules.communityforumemail.view.CommunityForumEmailFragment
import com.brilatix.modules.communityforumpost.profile.contract.CommunityForumPostProfileContract
import com.brilatix.modules.communityforumpost.profile.di.CommunityForumPostProfileComponent
import com.brilatix.modules.communityforumpost.profile.di.DaggerCommunityForumPostProfileComponent
import com.brilatix.modules.communityforumpost.profile.presenter.CommunityForumPostProfilePresenter

class CommunityForumPostProfileFragment :
    BaseFragment<CommunityForumPostProfilePresenter, CommunityForumPostProfileContract.View>(),
    CommunityForumPostProfileContract.View {

    private val component: CommunityForumPostProfileComponent by lazy {
        // Built on first use, from the injectDependencies call. The activity's application must be
        // an HqoApplication, and the activity must be attached, or the cast throws.
        DaggerCommunityForumPostProfileComponent.factory().create((activity?.application as HqoApplication).component, this)
    }
    /**
     * Stays null until setLocalization runs, and setData reads it with safe calls.
     */
    private var localizedStrings: Map<String, String>? = null

    /**
     * Returns null when there are no arguments or the sender was stored as null.
     */
    private fun getSenderEntity(): CommunityForumPostSenderInfoEntity? {
        return arguments?.getSerializableExtra(CommunityForumPostSenderInfoEntity::class.java, SENDER_ENTITY)
    }

    private fun getUserUuid(): String? {
        return arguments?.getString(USER_UUID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.apply { enableBackButton(requireView().findViewById<Toolbar>(R.id.toolbar)) }
        // Closing pops this fragment off the parent's back stack instead of leaving the activity.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        (activity as? AppCompatActivity)?.supportActionBar?.title = ""
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_black)
        // Requests the two keys listed in getLocalizationKeys.
        presenter.loadLocalization(localizationKeys)
        requireView().findViewById<TextView>(R.id.create_post_button).setOnClickListener {
            // With no post argument the click does nothing. The copy swaps in the sender from the
            // arguments, so the email screen receives the post together with its recipient.
            arguments?.getSerializableExtra(CommunityForumPostEntity::class.java, POST_ENTITY)?.let { post ->
                navigateToFragment(CommunityForumEmailFragment.newInstance(post.copy(senderInfo = getSenderEntity())), addToBackStack = true)
            }
        }
    }

    override fun applyFonts() {
        with(fontsProvider) {
            bodyFont.applyToViews(
                requireView().findViewById(R.id.community_forum_profile_title),
                requireView().findViewById(R.id.community_forum_company_title),
                requireView().findViewById(R.id.create_post_button)
            )
            applyToCollapsingToolbar(requireView().findViewById(R.id.collapsing))
        }
    }

    override fun applyColors() {
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the dark bar comes back after returning from another screen.
        setDarkSystemBar(true)
    }

    override val layoutId = R.layout.fragment_community_forum_post_profile

    override fun injectDependencies() {
        // Depends on the lazy component, so it may run only while the fragment is attached to an
        // activity.
        component.inject(this)
    }

    override fun getViewForBind(): CommunityForumPostProfileContract.View = this

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override fun getLocalizationKeys() = listOf(
        "community_forum_Anonymous",
        "community_forum_Email"
    )

    override fun setLocalization(texts: Map<String, String>) {
        this.localizedStrings = texts
        setData()
    }

    private fun setData() {
        val avatarUrl = getSenderEntity()?.avatarUrl
        val avatarView = requireView().findViewById<ShapeableImageView>(R.id.community_forum_profile_avatar)
        // The avatar path is placed into the default_image_url_builder format string to build the
        // full URL. If there is no URL the placeholder is shown instead.
        if (avatarUrl != null && avatarView != null) {
            avatarView.loadImage(
                url = requireContext().resources.getString(R.string.default_image_url_builder, avatarUrl),
                placeholder = R.drawable.loading_image_progress_medium
            )
        } else {
            avatarView?.setImageResource(R.drawable.ic_user_avatar_placeholder)
        }

        requireView().findViewById<TextView>(R.id.community_forum_profile_title).text =
            if (getSenderEntity()?.isNameHidden == false) {
                requireContext().getString(
                    R.string.community_post_name,
                    getSenderEntity()?.firstName,
                    requireContext().getString(R.string.community_post_short_lastname, getSenderEntity()?.lastName?.take(SINGLE_LETTER).orEmpty())
                )
            } else localizedStrings?.get("community_forum_Anonymous")

        requireView().findViewById<TextView>(R.id.create_post_button)
            .setVisible(getSenderEntity()?.isContactable == true && getSenderEntity()?.uuid != getUserUuid())
        requireView().findViewById<TextView>(R.id.community_forum_company_title).text = getSenderEntity()?.companyName
        // Joins the localized email label and the sender's first name with a space.
        requireView().findViewById<TextView>(R.id.create_post_button).text =
            "${localizedStrings?.get("community_forum_Email")} ${getSenderEntity()?.firstName}"
    }

    companion object {

        /**
         * Each value may be null; bundleOf stores them as null entries, and the getters then
         * return null.
         */
        fun newInstance(senderEntity: CommunityForumPostSenderInfoEntity?, userUuid: String?, post: CommunityForumPostEntity? = null) = CommunityForumPostProfileFragment().apply {
            arguments = bundleOf(
                SENDER_ENTITY to senderEntity,
                USER_UUID to userUuid,
                POST_ENTITY to post
            )
        }
        private const val SENDER_ENTITY = "community_post_sender_entity"
        /**
         * Number of characters kept from the last name to make the initial.
         */
        const val SINGLE_LETTER = 1
        private const val USER_UUID = "user_uuid"
        private const val POST_ENTITY = "community_post_entity"
    }
}
