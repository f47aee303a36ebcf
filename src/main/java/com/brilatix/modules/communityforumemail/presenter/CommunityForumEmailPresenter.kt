package com.brilatix.modules.communityforumemail.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.communityforum.CommunityForumEmailBodyEntity
import com.brilatix.modules.communityforumemail.contract.CommunityForumEmailContract
import com.brilatix.services.CommunityForumRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Presents the forum email screen. On creation it fetches the view's localized texts. A send click
 * posts the body through the repository with the view's progress shown, and the view is told once
 * the send completes. All work sits in one disposable set that unbindView clears, after which
 * callbacks find no view.
 */
class CommunityForumEmailPresenter @Inject constructor(
    private val communityForumRepository: CommunityForumRepository,
    private val localizationProvider: LocalizedStringsProvider
) : CommunityForumEmailContract.Presenter {

    private var view: CommunityForumEmailContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view of any other type leaves view null, so every later callback is skipped.
        this.view = view as? CommunityForumEmailContract.View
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

    override fun handleSendEmailClick(body: CommunityForumEmailBodyEntity, postUuid: String?) {
        disposables.add(
            communityForumRepository.sendEmail(body, postUuid)
                .withDefaultProgressObserver(view)
                .subscribe({ view?.onEmailHasBeenSent() }, { error -> Timber.e(error) })
        )
    }
}
