/*
 * Sends one analytics event to the backend as a TrackEventV1 built from the event type's display
 * name and its attributes.
 */
package com.brilatix.app.data.track.repositories

import com.brilatix.app.data.track.entities.v1.TrackEventV1
import com.brilatix.app.data.track.services.TrackApiService
import com.brilatix.entities.track.TrackEntity
import com.brilatix.services.TrackRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TrackRepositoryImpl @Inject constructor(
    private val service: TrackApiService
) : TrackRepository {

    /**
     * Attributes with null values are dropped, so {a=1, b=null} is sent as {a=1}. The call runs on
     * IO and completes on the main thread.
     */
    override fun sendEvent(trackEntity: TrackEntity): Completable =
        service.sendEvent(TrackEventV1(trackEntity.eventType.displayName, trackEntity.attributes.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
