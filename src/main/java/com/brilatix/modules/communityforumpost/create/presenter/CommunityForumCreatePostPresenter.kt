package com.brilatix.modules.communityforumpost.create.presenter

import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.communityforum.CommunityForumAcceptancesBodyEntity
import com.brilatix.entities.communityforum.CommunityForumCreatePostBodyEntity
import com.brilatix.modules.communityforumpost.create.contract.CommunityForumCreatePostContract
import com.brilatix.services.CommunityForumRepository
import com.brilatix.services.UserInfoRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Runs the create-post form. On creation it fetches texts and the category list. A create click
 * resolves the signed-in user, checks whether they accepted the forum's terms, and then either
 * posts at once or asks the view for consent. updateCommunityForumAcceptances records consent and
 * then posts, and a successful post ends in the view's success dialog. All work shares one
 * disposable set that unbindView clears.
 */
class CommunityForumCreatePostPresenter @Inject constructor(
    private val router: CommunityForumCreatePostContract.Router,
    private val communityForumRepository: CommunityForumRepository,
    private val userInfoRepository: UserInfoRepository,
    private val localizationProvider: LocalizedStringsProvider
) : CommunityForumCreatePostContract.Presenter {

    private var view: CommunityForumCreatePostContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? CommunityForumCreatePostContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
        disposables.add(
            communityForumRepository.loadCategories()
                .withDefaultProgressObserver(view)
                .subscribe({ categories -> view?.setCategories(categories) }, { error -> Timber.e(error) })
        )
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    /** Posts at once when the user has accepted the forum's terms, else asks them first. */
    override fun handleCreatePostClick(body: CommunityForumCreatePostBodyEntity) {
        disposables.add(
            userInfoRepository.loadUserInfo()
                .filter { it.status != Status.LOADING }
                .firstOrError()
                .map { it.data?.uuid ?: throw IllegalStateException("User info unavailable") }
                .flatMap { userUuid -> communityForumRepository.hasAcceptances(userUuid).map { userUuid to it } }
                .withDefaultProgressObserver(view)
                .subscribe(
                    { (userUuid, accepted) ->
                        if (accepted) createPost(body) else view?.showConfirmationDialog(userUuid, body)
                    },
                    { error -> Timber.e(error) }
                )
        )
    }

    override fun updateCommunityForumAcceptances(userUuid: String?, body: CommunityForumCreatePostBodyEntity) {
        disposables.add(
            communityForumRepository.updateAcceptances(CommunityForumAcceptancesBodyEntity(userUuid))
                .withDefaultProgressObserver(view)
                .subscribe({ createPost(body) }, { error -> Timber.e(error) })
        )
    }

    override fun handleTermsOfUseClick(url: String?) {
        router.openTermsOfUse(url)
    }

    private fun createPost(body: CommunityForumCreatePostBodyEntity) {
        disposables.add(
            communityForumRepository.createPost(body)
                .withDefaultProgressObserver(view)
                .subscribe({ view?.showSuccessDialog() }, { error -> Timber.e(error) })
        )
    }
}
