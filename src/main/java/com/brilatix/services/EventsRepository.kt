package com.brilatix.services

import com.brilatix.entities.homecontent.EventEntity
import io.reactivex.Completable
import io.reactivex.Observable

interface EventsRepository {

    fun loadEvent(uuid: String): Observable<EventEntity>

    /** Signs the user up for the event. */
    fun confirmRsvp(uuid: String): Completable

    /** Withdraws the user's attendance. */
    fun cancelRsvp(uuid: String): Completable
}
