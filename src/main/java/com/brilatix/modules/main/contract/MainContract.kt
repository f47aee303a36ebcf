/*
 * Declares the main screen's three roles: the view draws buildings, tabs, user info and theme
 * images; the presenter takes taps, deep links and building choices; the router opens other
 * screens and the share sheet. MainRouter forwards the discover and bottom navigation calls back
 * to MainFragment and opens the rest as activities or fragments.
 */
package com.brilatix.modules.main.contract

import android.graphics.Bitmap
import android.os.Bundle
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.main.ScreenItem
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import io.branch.referral.util.ShareSheetStyle
import org.json.JSONObject

interface MainContract {
    interface View : BaseView {
        /**
         * Takes the pending deep link parameters together with the theme; either may be null.
         */
        fun loadThemeImages(themeEntity: ThemeEntity?, deepLinkParams: JSONObject?)

        fun openDrawer()

        fun setBuildings(buildings: List<BuildingEntity>)

        fun setDefaultBuildingUuid(buildingUuid: String?)

        fun setScreenItems(items: Set<ScreenItem>)

        fun setSingleScreenItem(items: Set<ScreenItem>)

        fun setUserInfo(info: UserInfoEntity, company: CompanyEntity?)

        fun updateDefaultBuilding()

        fun selectBottomNavigationItem(itemId: Int)

        fun openDiscoverScreen(categoryName: String, discoverScreenPosition: Int)

        fun openBottomNavigationItem(position: Int)
    }

    interface Presenter : BasePresenter {
        fun loadScreens(bundle: Bundle?)

        fun handleDeepLink(referringParams: JSONObject?)

        fun handleDeeplinkAction(deepLinkParams: JSONObject)

        fun openSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?, deepLinkParams: JSONObject?)

        fun handleViewAllClick(categoryName: String)

        fun handleBottomNavigationClick(menuItemId: Int)

        /**
         * The drawer's building list calls this with null parameters.
         */
        fun handleSelectedBuilding(buildingUuid: String, deepLinkParams: JSONObject?)

        fun getDefaultBuilding()

        fun createReferralLink()
    }

    interface Router : BaseRouter {
        /**
         * MainRouter passes both bitmaps and the parameters, as JSON text, to a new splash
         * fragment.
         */
        fun openSplashScreen(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?, deepLinkParams: JSONObject?)

        fun openDiscoverScreen(categoryName: String, discoverScreenPosition: Int)

        fun openBottomNavigationItem(position: Int)

        fun selectBottomNavigationItem(itemId: Int)

        /**
         * MainRouter opens the article view for this content.
         */
        fun openDeepLinkContent(contentType: String, contentUuid: String)

        fun openProfileScreen()

        fun openNotificationsSettingsScreen()

        fun openOrderAheadModule()

        fun openMobileAccessModule()

        fun openDallanexMobileAccessModule()

        fun openAmenitiesModule(module: TraitEntity, title: String?)

        /**
         * In MainRouter showToolbar becomes the micro frontend's is_navigation_enabled argument.
         */
        fun openMicroFrontendModule(module: TraitEntity, showToolbar: Boolean)

        fun openWebModule(module: TraitEntity)

        /**
         * ReferralLinkShareAction builds all three; MainRouter turns them into a short link and a
         * system share chooser.
         */
        fun showBranchShareSheet(
            branchUniversalObject: BranchUniversalObject,
            linkProperties: LinkProperties,
            shareSheetStyle: ShareSheetStyle
        )
    }
}
