/*
 * The photo source the presenter depends on; implemented over the API.
 */
package com.renviren.services

import com.renviren.entities.Photo
import io.reactivex.Single

interface GenericaRepository {
    fun getPhoto(): Single<Photo>
}
