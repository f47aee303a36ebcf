package com.brilatix.services

import io.reactivex.Completable

/**
 * Password reset by email: a 4-digit code is sent, checked, and then sets the new password.
 */
interface ForgotPasswordRepository {

    fun sendCode(email: String): Completable

    fun validateCode(email: String, code: Int): Completable

    fun resetPassword(email: String, code: Int, newPassword: String): Completable
}
