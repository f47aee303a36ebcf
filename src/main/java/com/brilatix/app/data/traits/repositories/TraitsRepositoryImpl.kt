/*
 * Emits a building's traits cache-first, then from the network. The cached traits come first as
 * loading, but only when the cache is not empty. A successful fetch then replaces the cached rows
 * and emits success. A failed fetch emits an error carrying whatever the cache holds.
 */
package com.brilatix.app.data.traits.repositories

import com.brilatix.app.data.traits.services.TraitsApiService
import com.brilatix.core.data.repository.Resource
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.services.TraitsRepository
import dao.UtilityButtonDao
import entity.UtilityButtonEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** A building's utility buttons from the backend, cached per building. */
class TraitsRepositoryImpl @Inject constructor(
    private val service: TraitsApiService,
    private val utilityButtonDao: UtilityButtonDao
) : TraitsRepository {

    /**
     * Reads the UtilityButtonDao rows synchronously and converts each stored trait. It is called
     * on the IO thread, both at the start and on the error path.
     */
    private fun cachedTraits(buildingUuid: String): List<TraitEntity> =
        utilityButtonDao.getUtilityButtons(buildingUuid).map { it.trait.toEntity() }

    /**
     * The filter turns an empty cache into no loading item. On error, the cached list may be empty
     * but is never null.
     */
    override fun loadTraits(buildingUuid: String): Observable<Resource<List<TraitEntity>>> =
        Single.fromCallable { cachedTraits(buildingUuid) }
            .filter { it.isNotEmpty() }
            .map { Resource.loading(it) }
            .toObservable()
            .concatWith(
                service.getTraits(buildingUuid)
                    .map { response ->
                        val traits = response.data?.utilityButtons.orEmpty()
                        // Each trait's list index is stored as its position, so three traits are
                        // written with positions 0, 1 and 2 in API order.
                        utilityButtonDao.replaceUtilityButtons(
                            buildingUuid,
                            traits.mapIndexed { index, trait -> UtilityButtonEntity(buildingUuid, trait.uuid, index, trait) }
                        )
                        Resource.success(traits.map { it.toEntity() })
                    }
                    .onErrorReturn { Resource.error(it, cachedTraits(buildingUuid)) }
                    .toObservable()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Delegates to loadTraits with the building's uuid, which defaults through orEmpty when null.
     */
    override fun fetchTraitItems(building: BuildingEntity): Observable<Resource<List<TraitEntity>>> =
        loadTraits(building.uuid.orEmpty())
}
