package com.brilatix.services

import com.brilatix.core.data.repository.Resource
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.entities.trait.TraitEntity
import io.reactivex.Observable

interface TraitsRepository {

    /** The building's utility buttons: cached ones first (when there are some), then the backend's. */
    fun loadTraits(buildingUuid: String): Observable<Resource<List<TraitEntity>>>

    /** The utility buttons of [building] (the "view all" list). */
    fun fetchTraitItems(building: BuildingEntity): Observable<Resource<List<TraitEntity>>>
}
