/*
 * Submits a verification code or asks for a new one, passing both straight to VerifyApiService
 * with work on IO and completion on the main thread.
 */
package com.brilatix.app.data.verify.repositories

import com.brilatix.app.data.verify.services.VerifyApiService
import com.brilatix.services.VerifyRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VerifyRepositoryImpl @Inject constructor(
    private val service: VerifyApiService
) : VerifyRepository {

    /**
     * The code is sent as an integer under "code", for example {"code": 1234}.
     */
    override fun verify(code: Int): Completable =
        service.verify(mapOf("code" to code))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun resendCode(): Completable =
        service.resendCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
