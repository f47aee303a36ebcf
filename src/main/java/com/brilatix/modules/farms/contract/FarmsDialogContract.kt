/*
 * Declares how the farm picker's parts talk. The presenter asks the router to show the list and
 * passes the picked position back to the view. It also reports the restored farm and confirms
 * saves and removals.
 */
package com.brilatix.modules.farms.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.farm.FarmEntity

interface FarmsDialogContract {

    interface View : BaseView {
        override fun applyFonts() {}

        override fun applyColors() {}

        fun setFarms(farms: List<FarmEntity>)

        fun handleSelectedFarmPosition(position: Int)

        /**
         * Receives the farm saved earlier, if one exists and parses.
         */
        fun handleRestoredFarm(farm: FarmEntity)

        fun farmHasBeenUpdated(farm: FarmEntity)

        fun farmHasBeenRemoved()
    }

    interface Presenter : BasePresenter {
        /**
         * The two strings are passed through to the list screen as its back button text and
         * toolbar title.
         */
        fun onSelectorButtonClick(
            farms: List<FarmEntity>,
            selectedFarmPosition: Int,
            backButtonValue: String?,
            toolbarTitle: String?
        )

        fun onCloseClick()

        fun removeSavedFarm()

        fun onSelectClick(farm: FarmEntity)

        fun dialogHasBeenShown()
    }

    interface Router : BaseRouter {
        /** Shows the farm list; [onFarmSelected] gets the position the user picks. */
        fun openFarmList(
            farms: List<FarmEntity>,
            selectedFarmPosition: Int,
            backButtonValue: String?,
            toolbarTitle: String?,
            onFarmSelected: (Int) -> Unit
        )
    }
}
