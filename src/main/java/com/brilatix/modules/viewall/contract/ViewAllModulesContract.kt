/*
 * Declares the all-modules screen: the view starts phone, SMS and email intents, and the presenter
 * takes the tapped item with its shared views mapped to transition names. The AndroidView alias
 * avoids a clash with the nested View.
 */
package com.brilatix.modules.viewall.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.entities.trait.TraitEntity
import android.view.View as AndroidView

interface ViewAllModulesContract {
    interface View : BaseViewAllContract.View<TraitEntity> {
        fun launchIntentForPhone(number: String)

        fun launchIntentForSms(number: String)

        fun launchIntentForEmail(email: String)
    }

    interface Presenter : BasePresenter {
        fun handleItemClick(item: TraitEntity, sharedElements: Map<AndroidView, String>)
    }
}
