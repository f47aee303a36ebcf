/*
 * Loads the farms list as a single RxJava result.
 */
package com.brilatix.services

import com.brilatix.entities.farm.FarmEntity
import io.reactivex.Single

interface FarmsRepository {

    fun loadFarms(): Single<List<FarmEntity>>
}
