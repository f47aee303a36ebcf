/*
 * Declares the settings screen. The view shows a farm text, a version and the chosen language. The
 * presenter receives every row tap, and the router opens each destination.
 */
package com.brilatix.modules.settings.contract

import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface SettingsContract {

    interface View : BaseView {

        fun setHeaderFarm(farmText: String)

        fun setHeaderVersion(version: String)

        fun setSelectedLanguage(language: Language)
    }

    interface Presenter : BasePresenter {

        fun handleSelectLanguageClick()

        fun handleTermsClick()

        fun handlePrivacyPolicyClick()

        fun handleOpenSourceAttributionsClick()

        fun handleUpdatePasswordClick()

        /**
         * Clearing the cache and logging out have no same-named router method; openAuthorization
         * is the router's only way back to sign-in.
         */
        fun handleClearCacheClick()

        fun handleLogoutClick()
    }

    interface Router : BaseRouter {

        fun openSelectLanguage()

        fun openTermsService()

        fun openPrivacyPolicy()

        fun openOssLicenses()

        fun openUpdatePassword()

        fun openAuthorization()
    }
}
