/*
 * Declares the home screen's MVP roles. The view shows the building theme, promoted article,
 * categories and module tiles, and starts phone, SMS and email intents. The presenter takes clicks
 * and loading requests, including starting and stopping reader scanning. The router owns every
 * destination, and each module type has its own open method. Categories are requested by page,
 * starting at FIRST_PAGE.
 */
package com.brilatix.modules.home.contract

import android.content.Context
import android.os.Bundle
import android.view.View as AndroidView
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.entities.userinfo.UserInfoEntity

interface HomeContract {
    interface View : BaseView {
        fun showDialogForNoConnection()

        fun setBuildingData(themeEntity: ThemeEntity)

        /**
         * needScrollToTop defaults to false; updateContent and loadPromotedArticle carry the same
         * flag, so scrolling happens only when a caller asks for it.
         */
        fun setPromotedArticle(article: CategoryInfoEntity?, needScrollToTop: Boolean = false)

        fun setCategories(categories: List<CategoryDataEntity>?)

        /**
         * Modules come as a mutable list with an optional theme and the Gecina flag that the tile
         * adapters take.
         */
        fun setModules(items: MutableList<TraitEntity>, themeEntity: ThemeEntity?, isGecinaBuilding: Boolean)

        fun launchIntentForPhone(number: String)

        fun launchIntentForSms(number: String)

        fun launchIntentForEmail(email: String)

        fun showDialogForAcceptances(userUuid: String?, buildingName: String?)

        fun updateDefaultBuilding()
    }

    interface Presenter : BasePresenter {
        fun updateContent(needScrollToTop: Boolean = false)

        fun loadData(bundle: Bundle?)

        fun handleModuleClick(module: TraitEntity, arguments: Bundle?, darklyFlags: Map<String, Any>?)

        fun handleOpenAllModulesClick(arguments: Bundle?)

        /**
         * sharedElements maps views to names for the shared-element transition that the router
         * hands to ArticleViewActivity.
         */
        fun handleArticleClick(article: CategoryInfoEntity, sharedElements: Map<AndroidView, String>)

        fun handleCategoryClick(category: CategoryDataEntity)

        fun handlePromotedArticleClick(article: CategoryInfoEntity, sharedElements: Map<AndroidView, String>)

        fun loadCategories(page: Int = FIRST_PAGE, callback: (() -> Unit)? = null)

        fun loadPromotedArticle(callback: (() -> Unit)?, needScrollToTop: Boolean)

        fun handleCommunityForumClick()

        fun updateCommunityForumAcceptances(userUuid: String?)

        fun handleTermsOfUseClick(url: String?)

        fun startReaderScanning()

        fun stopReaderScanning()
    }

    interface Router : BaseRouter {
        /**
         * Most module openers take the clicked TraitEntity plus one extra such as a title, filter,
         * bundle or toolbar flag; the order-ahead and shuttle openers take nothing.
         */
        fun openAmenitiesModule(module: TraitEntity, title: String?)

        fun openCompaniesModule(module: TraitEntity, filter: String?)

        fun openMobileAccessModule(module: TraitEntity, arguments: Bundle?)

        fun openProxyMobileAccessModule(module: TraitEntity)

        fun openAttendanceRequestModule(module: TraitEntity)

        fun openLivesafeModule(module: TraitEntity)

        fun openOrderAheadModule()

        fun openShuttleModule()

        fun openMicroFrontendModule(module: TraitEntity, showToolbar: Boolean)

        fun openDeepLink(module: TraitEntity)

        fun openWebModule(module: TraitEntity, arguments: Bundle?)

        fun openWebModuleWithToken(url: String?, title: String?)

        fun openConciergeItem(context: Context, userInfo: UserInfoEntity?)

        fun openAllModules(arguments: Bundle?)

        fun openArticle(article: CategoryInfoEntity, sharedElements: Map<AndroidView, String>)

        fun openPromotedArticle(article: CategoryInfoEntity, sharedElements: Map<AndroidView, String>)

        fun openCategory(category: CategoryDataEntity)

        fun openCommunityForum()

        fun openTermsOfUse(url: String?)
    }

    companion object {
        /**
         * Default page for loadCategories, so a call without a page asks for page 1.
         */
        const val FIRST_PAGE = 1
    }
}
