package com.brilatix.modules.communityforum.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.modules.communityforum.contract.CommunityForumContract
import com.brilatix.services.CommunityForumRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Drives the forum list screen: it loads localized texts, then the categories with an extra
 * all-posts entry in front, and then pages of posts for the selected category, handing each result
 * to the bound view. Post loads live in their own disposable set, so a category switch can cancel
 * only them while category and like requests stay in the shared set. onViewCreated needs a bound
 * view, since results reach the screen only through the nullable view and are dropped once
 * unbindView clears it.
 */
class CommunityForumPresenter @Inject constructor(
    private val router: CommunityForumContract.Router,
    private val communityForumRepository: CommunityForumRepository,
    private val localizationProvider: LocalizedStringsProvider
) : CommunityForumContract.Presenter {

    private var view: CommunityForumContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds only post-page loads, so handleCategoryClick can cancel a page still pending for the
     * old category without touching the other requests.
     */
    private val postsDisposables = CompositeDisposable()

    /**
     * The entry put first in the category list. Its name is null until the texts arrive and then
     * takes texts[ALL], and handleCategoryClick recognizes it by equality to mean no filter.
     */
    private var allCategory = CommunityForumCategoryEntity(name = null)

    /** The category whose posts are listed; null lists all of them. */
    private var selectedCategory: String? = null
    /**
     * Handed to the router when a post opens; it stays empty until localization delivers the title
     * key.
     */
    private var forumTitle: String = ""

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? CommunityForumContract.View
    }

    override fun unbindView() {
        disposables.clear()
        postsDisposables.clear()
        view = null
    }

    override fun onViewCreated() {
        selectedCategory = null
        view?.clearPosts()
        loadLocalization(view?.localizationKeys)
        loadData(FIRST_PAGE)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts ->
                view?.setLocalization(texts)
                allCategory = CommunityForumCategoryEntity(name = texts[ALL])
                forumTitle = texts[COMMUNITY_FORUM_TITLE].orEmpty()
                // Categories load only after the texts, so the all entry carries its localized
                // name; when the view gives no keys, this call never happens.
                loadCategories()
            }
        }
    }

    private fun loadCategories() {
        disposables.add(
            communityForumRepository.loadCategories()
                .subscribe(
                    { categories -> view?.setCategories(listOf(allCategory) + categories) },
                    { error ->
                        Timber.e(error)
                        // A failure reaches the view as null rather than as an empty list.
                        view?.setCategories(null)
                    }
                )
        )
    }

    /** The first page shows the screen's progress; later pages load while the list stays shown. */
    override fun loadData(page: Int) {
        postsDisposables.add(
            communityForumRepository.loadPosts(selectedCategory, page)
                .withDefaultProgressObserver(if (page == FIRST_PAGE) view else null)
                .subscribe(
                    { posts -> view?.setPosts(posts) },
                    { error ->
                        Timber.e(error)
                        view?.setPosts(null)
                    }
                )
        )
    }

    override fun handleCategoryClick(category: CommunityForumCategoryEntity) {
        // The category's name string is the filter key, not its uuid. Example: tapping a category
        // named News loads page 0 filtered by News, and tapping the all entry sends null.
        selectedCategory = if (category == allCategory) null else category.name
        // Cancels any page still loading for the previous category, so its posts cannot land in
        // the cleared list.
        postsDisposables.clear()
        view?.clearPosts()
        loadData(FIRST_PAGE)
    }

    override fun handlePostClick(post: CommunityForumPostEntity) {
        router.openPost(post, forumTitle)
    }

    override fun handleLikeClick(post: CommunityForumPostEntity) {
        // A post without a uuid is ignored; a failed like is only logged, and the view is not
        // told.
        post.uuid?.let { uuid ->
            disposables.add(communityForumRepository.likePost(uuid).subscribe({}, { error -> Timber.e(error) }))
        }
    }

    override fun handleCratePostClick() {
        router.openCreatePost()
    }

    private companion object {
        const val FIRST_PAGE = 0
        const val ALL = "All"
        const val COMMUNITY_FORUM_TITLE = "community_forum_community_forum"
    }
}
