/*
 * Declares the profile screen's view, presenter and router. The view displays the user, company,
 * avatar, default building and default card. The presenter loads data on resume and turns row taps
 * into router calls. The router opens the matching screens or the sign-in flow.
 */
package com.brilatix.modules.profile.contract

import android.net.Uri
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.utils.AddFilesListener

interface ProfileContract {

    interface View : BaseView {

        fun setMeInfo(entity: ThemeEntity)

        fun setUserInfo(info: UserInfoEntity, companyEntity: CompanyEntity?)

        fun setProfileImage(url: String?)

        fun setDefaultBuilding(defaultBuilding: BuildingEntity)

        /**
         * Receives null when the presenter finds no card matching the stored default id.
         */
        fun setDefaultPaymentMethod(defaultPaymentMethod: PaymentCardEntity?)
    }

    interface Presenter : BasePresenter {

        fun onResume()

        fun handleChangeProfilePhotoClick(listener: AddFilesListener)

        fun handleMyBuildingsClick()

        fun handlePaymentsClick()

        fun handlePhoneClick()

        fun handleCommunityForumClick()

        fun handleUpdatePasswordClick()

        fun handleLogoutClick()

        fun uploadProfilePicture(uri: Uri)
    }

    interface Router : BaseRouter {

        fun showAddFilesDialog(listener: AddFilesListener)

        fun openBuildings()

        fun openPayments()

        /**
         * The number may be null when the user info hasn't loaded yet.
         */
        fun openPhone(phone: String?)

        fun openCommunityForum()

        fun openUpdatePassword()

        fun openAuthorization()
    }
}
