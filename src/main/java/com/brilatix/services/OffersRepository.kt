/*
 * Streams one offer, looked up by its id, as an Observable.
 */
package com.brilatix.services

import com.brilatix.entities.homecontent.OfferResponseEntity
import io.reactivex.Observable

interface OffersRepository {

    fun loadOffer(offerId: String): Observable<OfferResponseEntity>
}
