/*
 * Loads one offer and maps it to OfferResponseEntity.
 */
package com.brilatix.app.data.homecontent.repositories

import com.brilatix.app.data.homecontent.services.ContentApiService
import com.brilatix.entities.homecontent.OfferResponseEntity
import com.brilatix.services.OffersRepository
import io.reactivex.Observable
import javax.inject.Inject

class OffersRepositoryImpl @Inject constructor(
    private val service: ContentApiService
) : OffersRepository {

    /**
     * Emits one item and then completes. No schedulers are set, so the caller chooses threads.
     * HTTP failures arrive as errors.
     */
    override fun loadOffer(offerId: String): Observable<OfferResponseEntity> =
        service.getOffer(offerId).map { it.toEntity() }.toObservable()
}
