/*
 * Defines the building picker's parts. The presenter answers selectBuilding with
 * onDefaultBuildingIdUpdated once the new default is saved, and answers loadDefaultBuildingConfig
 * with loadThemeImages. openSplash passes both bitmaps, null allowed, through to the router.
 */
package com.brilatix.modules.buildings.contract

import android.graphics.Bitmap
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.theme.ThemeEntity

interface BuildingsContract {

    interface View : BaseView {

        fun setBuildings(buildings: List<BuildingEntity>)

        fun setDefaultBuilding(building: BuildingEntity)

        fun onDefaultBuildingIdUpdated(buildingUuid: String)

        /**
         * Receives null when the theme request failed.
         */
        fun loadThemeImages(themeEntity: ThemeEntity?)
    }

    interface Presenter : BasePresenter {

        fun selectBuilding(buildingUuid: String)

        fun loadDefaultBuildingConfig(buildingUuid: String)

        fun openSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?)
    }

    interface Router : BaseRouter {

        fun openSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?)
    }
}
