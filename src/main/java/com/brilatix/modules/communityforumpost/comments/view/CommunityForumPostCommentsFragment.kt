/*
 * Shows the replies to one community forum post, pages through them on scroll and lets the user
 * post a new reply. The post and user uuid arrive in the arguments bundle built by newInstance,
 * and the presenter is injected through the lazily built component. Loading starts only once
 * setLocalization has stored the strings: loadData then asks the presenter for replies and wires
 * the list, its scroll listener and the adapter. The presenter answers through setReplies,
 * deleteReply and showConfirmationDialog, while the adapter's row callbacks go back to the
 * presenter.
 */
package com.brilatix.modules.communityforumpost.comments.view

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToDialog
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.communityforum.CommunityForumCreatePostReplyBodyEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.entities.communityforum.CommunityForumPostReplyEntity
import com.brilatix.modules.amenities.adapter.RecyclerOnScrollListenerAdapter
import com.brilatix.modules.communityforumpost.comments.adapter.CommunityForumPostCommentsAdapter
import com.brilatix.modules.communityforumpost.comments.contract.CommunityForumPostCommentsContract
import com.brilatix.modules.communityforumpost.comments.di.CommunityForumPostCommentsComponent
import com.brilatix.modules.communityforumpost.comments.di.DaggerCommunityForumPostCommentsComponent
import com.brilatix.modules.communityforumpost.comments.presenter.CommunityForumPostCommentsPresenter

class CommunityForumPostCommentsFragment : BaseFragment<CommunityForumPostCommentsPresenter, CommunityForumPostCommentsContract.View>(),
    CommunityForumPostCommentsContract.View {

    private lateinit var localizedStrings: Map<String, String>

    /**
     * Built on first access. The delete callback reads localizedStrings when a row is tapped, so
     * it relies on setLocalization having run first. A missing user uuid is passed on as an empty
     * string.
     */
    private val adapter by lazy {
        CommunityForumPostCommentsAdapter(
            fontsProvider,
            presenter::handleOpenUserProfile,
            {
                presenter.handleDeleteClick(
                    localizedStrings,
                    userUuid ?: "",
                    it
                )
            },
            presenter::straightToView,
            presenter::isReplyVisible
        )
    }

    /**
     * Assigned in addOnScrollListener, which runs from loadData. setReplies uses it on an empty
     * page, so replies must not arrive before loadData has run.
     */
    private lateinit var onScrollListener: RecyclerOnScrollListenerAdapter

    /**
     * Read from the arguments again on each access. It is null when the fragment has no arguments
     * or the entry is absent.
     */
    val postEntity: CommunityForumPostEntity?
        get() = arguments?.getSerializableExtra(CommunityForumPostEntity::class.java, POST_ENTITY)

    private val userUuid: String?
        get() = arguments?.getString(USER_UUID)

    /**
     * The parent is the application-wide component, so the hosting activity's application must be
     * HqoApplication or the cast throws.
     */
    private val component: CommunityForumPostCommentsComponent by lazy {
        DaggerCommunityForumPostCommentsComponent.factory()
            .create(
                (activity?.application as HqoApplication).component,
                this,
            )
    }

    companion object {
        private const val POST_ENTITY = "community_post_entity"
        private const val USER_UUID = "user_uuid"

        /**
         * Both values go into the arguments bundle, so the fragment can read them again after it
         * is recreated.
         */
        fun newInstance(postEntity: CommunityForumPostEntity, userUuid: String) = CommunityForumPostCommentsFragment().apply {
            arguments = bundleOf(
                POST_ENTITY to postEntity,
                USER_UUID to userUuid,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.enableBackButton(requireView().findViewById<Toolbar>(R.id.toolbar))

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        requireView().findViewById<TextView>(R.id.create_reply_action)?.setOnClickListener {
            val replyText = requireView().findViewById<EditText>(R.id.create_reply_input)
                ?.text?.toString()?.trim()

            if (!replyText.isNullOrEmpty()) {
                // If the post has no uuid, the click does nothing.
                postEntity?.uuid?.let {
                    presenter.handleCreateReplyClick(
                        CommunityForumCreatePostReplyBodyEntity(
                            requireView().findViewById<EditText>(R.id.create_reply_input)?.text?.toString()
                        ),
                        it
                    )
                }
            }
        }
    }

    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<EditText>(R.id.create_reply_input),
            requireView().findViewById<TextView>(R.id.create_reply_action),
            requireView().findViewById<TextView>(R.id.tap_below),
            requireView().findViewById<AppCompatTextView>(R.id.no_replies),
        )

        fontsProvider.applyToCollapsingToolbar(
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)
        )
    }

    override fun applyColors() = Unit

    /**
     * The first request passes no page number. Later pages come from the scroll listener's
     * onLoadMore.
     */
    private fun loadData() {
        postEntity?.uuid?.let { presenter.loadData(it) }

        // The avatar beside the reply input is taken from the post's sender info. Its URL is built
        // by formatting default_image_url_builder with that value. When there is no URL, the
        // placeholder drawable is set instead.
        postEntity?.senderInfo?.avatarUrl?.let { url ->
            requireView().findViewById<ShapeableImageView?>(R.id.community_forum_create_reply_avatar)?.loadImage(
                requireContext().resources.getString(R.string.default_image_url_builder, url),
                placeholder = R.drawable.loading_image_progress_medium,
                isCircle = false
            )
        } ?: requireView().findViewById<ShapeableImageView?>(R.id.community_forum_create_reply_avatar)?.setImageResource(
            R.drawable.ic_user_avatar_placeholder
        )

        // The same layout manager is given to the scroll listener, so the listener can judge from
        // its position when to request more.
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.community_forum_replies_list).layoutManager = layoutManager
        addOnScrollListener(layoutManager, requireView().findViewById<RecyclerView>(R.id.community_forum_replies_list))
        requireView().findViewById<RecyclerView>(R.id.community_forum_replies_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): CommunityForumPostCommentsContract.View = this

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override val layoutId = R.layout.fragment_community_forum_post_comments

    override fun getLocalizationKeys() = listOf(
        "community_forum_comments",
        "community_forum_post_a_reply",
        "Send",
        "community_forum_Community_forum_delete",
    )

    /**
     * Storing the texts before calling loadData is what makes the adapter's delete callback
     * usable.
     */
    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts

        (activity as? AppCompatActivity)?.supportActionBar?.title = texts["community_forum_comments"]

        requireView().findViewById<TextView>(R.id.create_reply_action)?.text =
            texts["Send"]
        requireView().findViewById<EditText>(R.id.create_reply_input)?.hint =
            texts["community_forum_post_a_reply"]

        loadData()
    }

    /**
     * Merges each incoming page into what is already shown. For example, shown [a(t3), b(t1)] and
     * incoming [b', c(t2)] become [a, b, b', c]. distinctBy keeps the first b, and the descending
     * createdAt sort gives a, c, b. A null list leaves the adapter untouched but still updates
     * visibility.
     */
    override fun setReplies(list: List<CommunityForumPostReplyEntity>?) {
        val updatedList = adapter.currentList.toMutableList()

        if (list != null) {
            // An empty page tells the scroll listener to stop requesting further pages.
            if (list.isEmpty()) onScrollListener.stopLoadingOnEmptyResult()

            updatedList.addAll(list)

            val uniqueList: MutableList<CommunityForumPostReplyEntity> =
                updatedList.distinctBy { it.uuid }.toMutableList()

            uniqueList.sortByDescending { it.createdAt }

            adapter.submitList(uniqueList)
        }

        // updatedList is checked before distinctBy. That is fine, because removing duplicates
        // never empties a non-empty list.
        requireView().findViewById<RecyclerView>(R.id.community_forum_replies_list)
            ?.setVisible(updatedList.isNotEmpty())

        requireView().findViewById<LinearLayout>(R.id.no_content_layout)
            ?.setVisible(updatedList.isEmpty())
    }

    /**
     * Removes every entry whose uuid matches. A null uuid removes entries that have no uuid. Only
     * the empty-state layout is toggled here; the list's visibility is left as it was.
     */
    override fun deleteReply(replyUuid: String?) {
        val updatedList = adapter.currentList.toMutableList()

        updatedList.removeIf { it.uuid == replyUuid }

        val uniqueList: MutableList<CommunityForumPostReplyEntity> =
            updatedList.distinctBy { it.uuid }.toMutableList()

        uniqueList.sortByDescending { it.createdAt }

        adapter.submitList(uniqueList)

        requireView().findViewById<LinearLayout>(R.id.no_content_layout)
            ?.setVisible(updatedList.isEmpty())
    }

    /**
     * The listener is stored in a field as well as registered, so that setReplies can stop it
     * later.
     */
    private fun addOnScrollListener(
        layoutManager: LinearLayoutManager,
        list: RecyclerView
    ) {
        onScrollListener = object : RecyclerOnScrollListenerAdapter(layoutManager) {

            override fun onLoadMore(currentPage: Int) {
                // currentPage is the number the listener supplies and is passed straight to the
                // presenter.
                postEntity?.uuid?.let { presenter.loadData(it, currentPage) }
            }
        }
        list.addOnScrollListener(onScrollListener)
    }

    /**
     * The positive button hands the same user, reply body and post uuid back to the presenter to
     * record acceptance. The dialog is not cancelable, so the user must pick one of the two
     * buttons. "Go back" pops this fragment off the back stack instead of only closing the dialog.
     */
    override fun showConfirmationDialog(
        userUuid: String?,
        item: CommunityForumCreatePostReplyBodyEntity,
        postUuid: String
    ) {
        val linkText = requireContext().getString(R.string.community_forum_terms_of_use)
        val dialogText =
            requireContext().getString(R.string.dialog_create_post_acceptances_description, linkText)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.are_you_sure)
            .setIcon(R.drawable.ic_send)
            .setMessage(createClickableSpan(linkText, dialogText))
            .setPositiveButton(R.string.community_forum_yes_post) { dialog, _ ->
                dialog.dismiss()
                presenter.updateCommunityForumAcceptances(
                    userUuid,
                    item,
                    postUuid,
                )
            }
            .setNegativeButton(R.string.constants_Go_Back) { dialog, _ ->
                dialog.dismiss()
                parentFragmentManager.popBackStack()
            }
            .setCancelable(false)
            .create()

        // Fonts are applied before show().
        fontsProvider.bodyFont.applyToDialog(dialog)
        dialog.show()
        // The message view only exists after show(). Without LinkMovementMethod, taps on the terms
        // span would not reach its onClick.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Only the first occurrence of clickablePart is made clickable. It must appear in full,
     * because indexOf returns -1 when it is absent and setSpan then throws for the negative start.
     */
    private fun createClickableSpan(clickablePart: String, full: String): SpannableStringBuilder {
        val fullString = SpannableStringBuilder(full)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The URL is read from resources at tap time and handed to the presenter, which
                // decides how to open it.
                presenter.handleTermsOfUseClick(requireContext().getString(R.string.terms_conditions_url))
            }

            // The default link drawing is kept, then the text is made bold and given the article
            // button color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.color = ContextCompat.getColor(requireContext(), R.color.article_view_date_address_button)
            }
        }

        val startIndex = fullString.indexOf(clickablePart)
        fullString.setSpan(clickableSpan, startIndex, startIndex + clickablePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return fullString
    }
}
