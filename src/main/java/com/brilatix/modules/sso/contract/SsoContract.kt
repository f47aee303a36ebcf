/*
 * Groups the router, view and presenter interfaces of the SSO sign-in screen; SsoRouter implements
 * Router by navigating from SsoSignInFragment and returning web-view redirect URLs to it.
 */
package com.brilatix.modules.sso.contract

import android.graphics.Bitmap

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.auth.SignupBuildingEntity
import com.brilatix.entities.sso.OIDCProviderEntity
import com.brilatix.entities.sso.SamlProviderEntity
import com.brilatix.entities.theme.ThemeEntity

interface SsoContract {

    interface Router: BaseRouter {
        /**
         * buildings defaults to null and guest to false, so callers may pass only the email.
         */
        fun goToSignUp(email: String, buildings: List<SignupBuildingEntity>? = null, guest: Boolean = false)
        fun goToSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?)
        fun goToDefaultSignIn(email: String)
        /**
         * The router opens a web view for url and passes a returned full_redirect_url to
         * View.handleRedirectUrl; cancelled results are dropped.
         */
        fun goToAuthorizationLink(url: String?, redirectUrl: String?)
    }

    interface View: BaseView {
        fun setData(oidcProviders: List<OIDCProviderEntity>?, samlProviders: List<SamlProviderEntity>?, ssoRequired: Boolean?)
        fun loadThemeImages(themeEntity: ThemeEntity?)
        fun showError()
        fun handleRedirectUrl(url: String?)
    }

    interface Presenter: BasePresenter {
        fun loadData(email: String?)
        fun handleProviderClick(key: String)
        fun handleSamlProviderClick(key: String)
        /**
         * needCreateAccount defaults to false when omitted.
         */
        fun handleDefaultSignInClick(email: String, needCreateAccount: Boolean = false)
        fun openSplash(backgroundBitmap: Bitmap, logoBitmap: Bitmap)
        fun handleRedirectLink(email: String?)
    }
}
