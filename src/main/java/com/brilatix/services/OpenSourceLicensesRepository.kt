/*
 * Gives the list of open-source licenses as a single RxJava result.
 */
package com.brilatix.services

import com.brilatix.entities.opensourcelicense.OpenSourceLicenseEntity
import io.reactivex.Single

interface OpenSourceLicensesRepository {

    fun getOpenSourceLicenses(): Single<List<OpenSourceLicenseEntity>>
}
