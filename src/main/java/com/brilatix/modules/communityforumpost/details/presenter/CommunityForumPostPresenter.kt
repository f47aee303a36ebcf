/*
 * Presenter for a community forum post details screen. It loads the signed-in user's info, shows
 * it through the view and keeps that user's uuid for later navigation to comments. Email and
 * comment taps go to the router, while deletion calls the repository and reports success to the
 * view. Every subscription goes into one CompositeDisposable that unbindView clears, so a load
 * still running at unbind is disposed rather than delivered.
 */
package com.brilatix.modules.communityforumpost.details.presenter

import android.content.Context
import com.brilatix.R
import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.modules.communityforumpost.details.contract.CommunityForumPostContract
import com.brilatix.services.CommunityForumRepository
import com.brilatix.services.UserInfoRepository
import io.embrace.android.embracesdk.Embrace
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class CommunityForumPostPresenter @Inject constructor(
    private val context: Context,
    private val router: CommunityForumPostContract.Router,
    private val communityForumRepository: CommunityForumRepository,
    private val userInfoRepository: UserInfoRepository,
    private val localizationProvider: LocalizedStringsProvider
) : CommunityForumPostContract.Presenter {

    private var view: CommunityForumPostContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * Filled in by loadData and null until that load succeeds; handleCommentsClick then falls back
     * to an empty string.
     */
    private var userUuid: String? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? CommunityForumPostContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    /** Shows the post once the signed-in user is known, so that their own post offers delete. */
    override fun loadData(postUuid: String?) {
        // A null uuid is reported to Embrace as an error and nothing is loaded.
        if (postUuid == null) {
            Embrace.getInstance().logError(IllegalArgumentException(context.getString(R.string.community_error_empty_post_uuid)))
            return
        }
        // Emissions with LOADING status are skipped and only the first settled one is taken,
        // turning the stream into a Single. Progress shows on the view while it runs.
        disposables.add(
            userInfoRepository.loadUserInfo()
                .filter { it.status != Status.LOADING }
                .firstOrError()
                .withDefaultProgressObserver(view)
                .subscribe(
                    { resource ->
                        userUuid = resource.data?.uuid
                        view?.setPost(resource.data)
                    },
                    { error -> Timber.e(error) }
                )
        )
    }

    override fun handleEmailClick(post: CommunityForumPostEntity?) {
        post?.let { router.openEmail(it) }
    }

    override fun handleCommentsClick(post: CommunityForumPostEntity, isUser: Boolean) {
        // When isUser is true, comments get the post author's uuid; otherwise they get the uuid
        // stored by loadData. Either one being null yields an empty string.
        router.openComments(post, (if (isUser) post.senderInfo?.uuid else userUuid).orEmpty())
    }

    override fun deletePost(postUuid: String) {
        disposables.add(
            communityForumRepository.deletePost(postUuid)
                .withDefaultProgressObserver(view)
                .subscribe({ view?.showSuccessfulDeleteDialog() }, { error -> Timber.e(error) })
        )
    }
}
