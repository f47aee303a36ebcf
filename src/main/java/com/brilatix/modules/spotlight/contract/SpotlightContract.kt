/*
 * Spotlight screen contract. The presenter feeds the view category pages and forwards article
 * taps, with their shared-element views, to the router, which opens the article.
 * updateDefaultBuilding lets the view respond to a building change.
 */
package com.brilatix.modules.spotlight.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity

interface SpotlightContract {

    interface View : BaseView {
        /** Adds [categories] to those shown. */
        fun setCategories(categories: List<CategoryDataEntity>?)
        fun updateDefaultBuilding()
    }

    interface Presenter : BasePresenter {
        fun handleArticleClick(article: CategoryInfoEntity, sharedElements: Map<android.view.View, String>)
    }

    interface Router : BaseRouter {
        fun openArticle(article: CategoryInfoEntity, sharedElements: Map<android.view.View, String>)
    }
}
