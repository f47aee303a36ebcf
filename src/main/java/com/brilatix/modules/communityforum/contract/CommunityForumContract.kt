package com.brilatix.modules.communityforum.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity

interface CommunityForumContract {

    interface View : BaseView {
        /** The category chips, "All" first; null when they failed to load. */
        fun setCategories(categories: List<CommunityForumCategoryEntity>?)

        /** One more page of posts; null when the page failed to load. */
        fun setPosts(posts: List<CommunityForumPostEntity>?)

        fun clearPosts()
    }

    interface Presenter : BasePresenter {
        fun loadData(page: Int)
        fun handleCategoryClick(category: CommunityForumCategoryEntity)
        fun handlePostClick(post: CommunityForumPostEntity)
        fun handleLikeClick(post: CommunityForumPostEntity)
        fun handleCratePostClick()
    }

    interface Router : BaseRouter {
        fun openPost(post: CommunityForumPostEntity, title: String)
        fun openCreatePost()
    }
}
