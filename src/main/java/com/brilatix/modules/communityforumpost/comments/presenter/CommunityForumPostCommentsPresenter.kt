package com.brilatix.modules.communityforumpost.comments.presenter

import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.communityforum.CommunityForumAcceptancesBodyEntity
import com.brilatix.entities.communityforum.CommunityForumCreatePostReplyBodyEntity
import com.brilatix.entities.communityforum.CommunityForumPostReplyEntity
import com.brilatix.modules.communityforumpost.comments.contract.CommunityForumPostCommentsContract
import com.brilatix.services.CommunityForumRepository
import com.brilatix.services.UserInfoRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Runs a post's reply list. Creation first resolves the signed-in user's uuid and then
 * localization, while reply pages, new replies and deletions go through the forum repository and
 * come back to the view. Posting is gated on the forum's terms: a check either posts at once or
 * asks the view for consent, and updateCommunityForumAcceptances records consent and then posts.
 * userUuid and postUuid are filled by onViewCreated and loadData, and the handlers that read them
 * depend on those calls having run.
 */
class CommunityForumPostCommentsPresenter @Inject constructor(
    private val router: CommunityForumPostCommentsContract.Router,
    private val communityForumRepository: CommunityForumRepository,
    private val userInfoRepository: UserInfoRepository,
    private val localizationProvider: LocalizedStringsProvider
) : CommunityForumPostCommentsContract.Presenter {

    private var view: CommunityForumPostCommentsContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * Null until the user info load settles, or when it fails. It is used for the acceptance
     * check, profile navigation and the rows' ownership.
     */
    private var userUuid: String? = null
    /**
     * Set by the most recent loadData call; handleDeleteClick does nothing while it is null.
     */
    private var postUuid: String? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? CommunityForumPostCommentsContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    /** The user comes first, so that the rows know which replies are the user's own. */
    override fun onViewCreated() {
        disposables.add(
            userInfoRepository.loadUserInfo()
                .filter { it.status != Status.LOADING }
                .firstOrError()
                .subscribe(
                    { resource ->
                        userUuid = resource.data?.uuid
                        loadLocalization(view?.localizationKeys)
                    },
                    { error ->
                        Timber.e(error)
                        // Localization still runs on failure, leaving userUuid null.
                        loadLocalization(view?.localizationKeys)
                    }
                )
        )
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    override fun loadData(postUuid: String, page: Int) {
        this.postUuid = postUuid
        disposables.add(
            communityForumRepository.loadReplies(postUuid, page)
                .withDefaultProgressObserver(if (page == FIRST_PAGE) view else null)
                .subscribe(
                    { replies -> view?.setReplies(replies) },
                    { error ->
                        Timber.e(error)
                        view?.setReplies(null)
                    }
                )
        )
    }

    /** Replies at once when the user has accepted the forum's terms, else asks them first. */
    override fun handleCreateReplyClick(body: CommunityForumCreatePostReplyBodyEntity, postUuid: String) {
        disposables.add(
            communityForumRepository.hasAcceptances(userUuid)
                .withDefaultProgressObserver(view)
                .subscribe(
                    { accepted ->
                        if (accepted) createReply(body, postUuid) else view?.showConfirmationDialog(userUuid, body, postUuid)
                    },
                    { error -> Timber.e(error) }
                )
        )
    }

    override fun updateCommunityForumAcceptances(userUuid: String?, item: CommunityForumCreatePostReplyBodyEntity, postUuid: String) {
        disposables.add(
            communityForumRepository.updateAcceptances(CommunityForumAcceptancesBodyEntity(userUuid))
                .withDefaultProgressObserver(view)
                .subscribe({ createReply(item, postUuid) }, { error -> Timber.e(error) })
        )
    }

    override fun handleTermsOfUseClick(url: String?) {
        router.openTermsOfUse(url)
    }

    override fun handleOpenUserProfile(reply: CommunityForumPostReplyEntity) {
        router.openProfile(reply.senderInfo, userUuid)
    }

    /** Only the user's own replies can be deleted, after they confirm. */
    override fun handleDeleteClick(texts: Map<String, String>, userUuid: String, reply: CommunityForumPostReplyEntity) {
        // Example: a call before loadData, a reply with a null uuid, or a reply whose senderUuid
        // differs from userUuid all return without showing a dialog.
        val post = postUuid ?: return
        val replyUuid = reply.uuid ?: return
        if (reply.senderUuid != userUuid) return
        router.showDeleteConfirmation(texts) {
            // The delete request runs only from the dialog's confirm callback; on success the view
            // drops the reply by its uuid.
            disposables.add(
                communityForumRepository.deleteReply(post, replyUuid)
                    .withDefaultProgressObserver(view)
                    .subscribe({ view?.deleteReply(replyUuid) }, { error -> Timber.e(error) })
            )
        }
    }

    override fun straightToView(): String? = userUuid

    /**
     * A null or empty deletedAt keeps the reply visible; any other value hides it.
     */
    override fun isReplyVisible(reply: CommunityForumPostReplyEntity): Boolean = reply.deletedAt.isNullOrEmpty()

    private fun createReply(body: CommunityForumCreatePostReplyBodyEntity, postUuid: String) {
        disposables.add(
            communityForumRepository.createReply(postUuid, body)
                .withDefaultProgressObserver(view)
                .subscribe({ reply -> view?.setReplies(listOf(reply)) }, { error -> Timber.e(error) })
        )
    }

    private companion object {
        const val FIRST_PAGE = 0
    }
}
