package com.brilatix.services

import io.reactivex.Completable

/**
 * Confirms the signed-in user's account with the 4-digit code sent by email.
 */
interface VerifyRepository {

    fun verify(code: Int): Completable

    fun resendCode(): Completable
}
