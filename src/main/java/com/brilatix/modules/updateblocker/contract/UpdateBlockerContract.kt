/*
 * Declares the update-blocker screen: the view may receive a null white-label entity, and the
 * presenter accepts a null store link.
 */
package com.brilatix.modules.updateblocker.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.updateblocker.UpdateBlockerWhitelabelEntity

interface UpdateBlockerContract {
    interface View : BaseView {
        fun setData(whitelabelEntity: UpdateBlockerWhitelabelEntity?)
    }

    interface Presenter : BasePresenter {
        fun loadData()

        fun handleMarketLink(url: String?)
    }
}
