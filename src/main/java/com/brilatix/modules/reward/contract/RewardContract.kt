/*
 * Pairs the reward screen's view, which shows a wallet entity or null, with a presenter that adds
 * nothing to BasePresenter.
 */
package com.brilatix.modules.reward.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.wallet.WalletDataEntity

interface RewardContract {

    interface View : BaseView {
        fun setRewards(rewards: WalletDataEntity?)
    }

    interface Presenter : BasePresenter
}
