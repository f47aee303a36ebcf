/*
 * Shows one community forum post passed in the fragment arguments, filling subject, body, date,
 * time, sender label and reply count when the presenter calls setPost with the current user's
 * info. onViewCreated wires toolbar back navigation, asks the presenter to load data for the
 * post's uuid, and hooks the email button and delete link. Localized texts arrive through
 * setLocalization and are kept in one map that every label and dialog reads. Deleting runs through
 * a confirmation dialog, the presenter's deletePost, then showSuccessfulDeleteDialog, which pops
 * the back stack.
 */
package com.brilatix.modules.communityforumpost.details.view

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.formatUITime
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.getStatusBarHeight
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.communityforumpost.details.contract.CommunityForumPostContract
import com.brilatix.modules.communityforumpost.details.di.DaggerCommunityForumPostComponent
import com.brilatix.modules.communityforumpost.details.presenter.CommunityForumPostPresenter
import io.embrace.android.embracesdk.Embrace
import java.text.SimpleDateFormat
import java.util.Locale

class CommunityForumPostFragment : BaseFragment<CommunityForumPostPresenter, CommunityForumPostContract.View>(),
    CommunityForumPostContract.View {
    /**
     * Null until setLocalization runs; every lookup goes through ?.get, so a missing map or key
     * gives a null text instead of an exception.
     */
    private var localizedStrings: Map<String, String>? = null

    /**
     * Lazy so the activity is only read on first use in injectDependencies; the cast throws if the
     * activity is null or its application is not HqoApplication.
     */
    private val component by lazy {
        DaggerCommunityForumPostComponent.factory().create(
            (activity?.application as HqoApplication).component, this
        )
    }

    override val layoutId: Int = R.layout.fragment_community_forum_post

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): CommunityForumPostContract.View = this

    /**
     * Read from the arguments on every access rather than cached, so it always matches the bundle
     * built in newInstance and is null when there are no arguments.
     */
    private val postEntity: CommunityForumPostEntity? get() {
        return arguments?.getSerializableExtra(CommunityForumPostEntity::class.java, POST_ENTITY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.enableBackButton(requireView().findViewById(R.id.toolbar))
        // Back navigation pops this fragment off the parent manager rather than finishing the
        // activity.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        (activity as? AppCompatActivity)?.supportActionBar?.title = arguments?.getString(TITLE)
        // The uuid may be null here and is passed to the presenter unchanged.
        presenter.loadData(postEntity?.uuid)
        setToolbarMargins()
        requireView().findViewById<Button>(R.id.action_button)?.setOnClickListener {
            presenter.handleEmailClick(postEntity)
        }
        requireView().findViewById<TextView>(R.id.delete_post)?.setOnClickListener {
            showDeleteDialog()
        }
    }

    override fun applyFonts() {
        fontsProvider.headerFont.applyToViews(
            requireView().findViewById<TextView>(R.id.title)
        )

        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById(R.id.sender_name),
            requireView().findViewById(R.id.date),
            requireView().findViewById(R.id.time),
            requireView().findViewById(R.id.details),
            requireView().findViewById(R.id.description),
            requireView().findViewById(R.id.comments),
            requireView().findViewById<Button>(R.id.action_button),
            requireView().findViewById(R.id.post_is_live),
            requireView().findViewById(R.id.delete_post)
        )

        fontsProvider.applyToCollapsingToolbar(requireView().findViewById(R.id.collapsing))
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.date),
            requireView().findViewById(R.id.details),
            requireView().findViewById(R.id.description)
        )
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume so the dark system bar is applied again each time the fragment returns
        // to the foreground.
        setDarkSystemBar(true)
    }

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override fun getLocalizationKeys(): List<String> = listOf(
        "community_forum_posted_me",
        "community_forum_Anonymous",
        "community_forum_comment_posted",
        "community_forum_comments_posted",
        "auth_Are_you_sure",
        "community_forum_yes_delete",
        "community_forum_will_delete",
        "constants_Go_Back",
        "community_forum_post_deleted",
        "community_forum_back_to_forum",
        "community_forum_deleted"
    )

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
    }

    /**
     * Adds the status bar height to the toolbar's existing top margin so it sits below the status
     * bar; each call adds it again, so a second call would double the offset.
     */
    private fun setToolbarMargins() {
        val params =
            (requireView().findViewById<Toolbar>(R.id.toolbar).layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
                topMargin += requireContext().getStatusBarHeight()
            }
        requireView().findViewById<Toolbar>(R.id.toolbar).layoutParams = params
    }

    override fun setPost(userInfoEntity: UserInfoEntity?) {
        postEntity?.let { postEntity ->
            val isUser = postEntity.senderInfo?.uuid != null && postEntity.senderInfo?.uuid == userInfoEntity?.uuid
            requireView().findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.title)?.text = postEntity.subject
            requireView().findViewById<TextView>(R.id.description)?.text = postEntity.body

            // The timestamp is parsed with a literal Z; when parsing yields null, the date and
            // time views keep whatever text the layout gave them.
            postEntity.createdAt.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
                requireView().findViewById<TextView>(R.id.date)?.text = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault()).format(it)
                requireView().findViewById<TextView>(R.id.time)?.text = it.formatUITime()
            }
            // Order decides the label: the user's own post wins over a hidden name, and otherwise
            // missing first or last names become empty strings in the formatted name.
            requireView().findViewById<TextView>(R.id.sender_name)?.text = when {
                isUser -> { localizedStrings?.get("community_forum_posted_me") }
                postEntity.senderInfo?.isNameHidden == true ->  localizedStrings?.get("community_forum_Anonymous")
                else -> requireContext().getString(
                    R.string.community_post_name,
                    postEntity.senderInfo?.firstName ?: "",
                    postEntity.senderInfo?.lastName ?: ""
                )
            }

            // Exactly one reply uses the singular text; any other count, including zero or a null
            // replyCount shown as 0, fills {count} in the plural text, so 3 replies puts 3 in
            // place of {count}.
            requireView().findViewById<TextView>(R.id.comments)?.text =
                if (postEntity.replyCount == 1) localizedStrings?.get("community_forum_comment_posted")
                else localizedStrings?.get("community_forum_comments_posted")?.replace(
                    "{count}",
                    (postEntity.replyCount ?: 0).toString()
                )
            // The listener gets isUser, so the comments screen can tell whether the post belongs
            // to the current user.
            requireView().findViewById<TextView>(R.id.comments)?.setOnClickListener(CommunityForumPostCommentsClickListener(postEntity, this, isUser))

            // True here hides the email button: it shows only when the post has not been emailed,
            // the sender is contactable and the post is not the user's own, e.g. blank emailedAt,
            // contactable sender, other author gives false and a visible button.
            val eligibleToSend = !postEntity.emailedAt.isNullOrBlank() || !(postEntity.senderInfo?.isContactable ?: false) || isUser
            requireView().findViewById<Button>(R.id.action_button)?.setVisible(!eligibleToSend)
            // The delete link is shown only for the user's own post; the underline flag is OR'd in
            // so the other paint flags stay set.
            requireView().findViewById<ConstraintLayout>(R.id.delete_layout)?.setVisible(isUser)
            requireView().findViewById<TextView>(R.id.delete_post)?.paintFlags =
                requireView().findViewById<TextView>(R.id.delete_post).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("auth_Are_you_sure"))
            .setIcon(R.drawable.ic_send)
            .setMessage(localizedStrings?.get("community_forum_will_delete"))
            .setPositiveButton(localizedStrings?.get("community_forum_yes_delete")) { dialog, _ ->
                dialog.dismiss()
                // The labelled return leaves the click handler after deletion starts, so the error
                // below is logged only when the post has no uuid.
                postEntity?.uuid?.let {
                    presenter.deletePost(it)
                    return@setPositiveButton
                }
                // A missing uuid is reported to Embrace as an IllegalArgumentException and nothing
                // is deleted.
                Embrace.getInstance().logError(IllegalArgumentException(requireContext().getString(R.string.community_error_empty_post_uuid)))
            }
            .setNegativeButton(
                localizedStrings?.get("constants_Go_Back")
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * Not cancelable, so the user has to press the button, which dismisses the dialog and leaves
     * the deleted post's screen.
     */
    override fun showSuccessfulDeleteDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("community_forum_deleted"))
            .setIcon(R.drawable.ic_card_action_done_mark)
            .setMessage(localizedStrings?.get("community_forum_post_deleted"))
            .setPositiveButton(localizedStrings?.get("community_forum_back_to_forum")
            ) { dialog, _ ->
                dialog.dismiss()
                parentFragmentManager.popBackStack()
            }
            .setCancelable(false)
            .show()
    }

    companion object {
        private const val NONE_REPLY = 0
        /**
         * These keys must match those read back by postEntity and onViewCreated.
         */
        private const val POST_ENTITY = "community_post_entity"
        private const val TITLE = "title"

        /**
         * The entity is put in the bundle as a Serializable, which is how postEntity reads it
         * back.
         */
        fun newInstance(entity: CommunityForumPostEntity, title: String) =
            CommunityForumPostFragment().apply {
                arguments = bundleOf(POST_ENTITY to entity, TITLE to title)
            }
    }
}
