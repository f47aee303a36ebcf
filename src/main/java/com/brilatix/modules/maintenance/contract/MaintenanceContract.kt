/*
 * The outage screen's contract: its presenter only pushes data to the view.
 */
package com.brilatix.modules.maintenance.contract

import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.trait.TraitEntity

interface MaintenanceContract {
    interface View : BaseView {
        fun setBuildingData(buildingEntity: BuildingEntity)

        /**
         * items is the loaded resource's data and may be null; the flag comes from a stored
         * preference.
         */
        fun setModules(items: List<TraitEntity>?, isVornado: Boolean)
    }

    interface Presenter : BasePresenter
}
