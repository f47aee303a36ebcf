/*
 * Loads single events and adds or removes the user's RSVP through ContentApiService.
 */
package com.brilatix.app.data.homecontent.repositories

import com.brilatix.app.data.homecontent.services.ContentApiService
import com.brilatix.entities.homecontent.EventEntity
import com.brilatix.services.EventsRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class EventsRepositoryImpl @Inject constructor(
    private val service: ContentApiService
) : EventsRepository {

    /**
     * Emits one entity and completes. Unlike the RSVP calls, no schedulers are set here, so the
     * caller chooses the threads.
     */
    override fun loadEvent(uuid: String): Observable<EventEntity> =
        service.getEvent(uuid).map { it.toEntity() }.toObservable()

    /**
     * Runs on the io scheduler and completes on the main thread. Any response body is ignored.
     */
    override fun confirmRsvp(uuid: String): Completable =
        service.confirmRsvp(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Same threading as confirmRsvp, but it sends a DELETE to the same path.
     */
    override fun cancelRsvp(uuid: String): Completable =
        service.cancelRsvp(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
