package com.brilatix.mobileaccess.modules.proxy.contract

import android.app.Activity
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.mobileaccess.entities.mobileaccess.ProxyCardEntity

/** Contract between the Proxy mobile access screen and its presenter. */
interface ProxyMobileAccessContract {

    interface Presenter : BasePresenter {

        fun loadData(activity: Activity)

        /** Whether the cards take the Vornado look. */
        fun setVornadoCard(): Boolean

        fun sendMailToSupport(activity: Activity, subject: String)

        /** Reports that [service] (Bluetooth or Location) is off for Proxy. */
        fun sendServicesAnalytics(service: String)
    }

    interface View : BaseView {

        fun setCards(cards: List<ProxyCardEntity>)

        fun showLocationBanner(isVisible: Boolean)

        /** Asks for fine location when it is not held. */
        fun checkSelfPermissions()

        fun checkBluetoothEnabled(): Boolean

        fun showDialogEnableBluetoothMessage()

        fun requestWritePermissions(writePermissionCallback: () -> Unit)

        fun finish()
    }
}
