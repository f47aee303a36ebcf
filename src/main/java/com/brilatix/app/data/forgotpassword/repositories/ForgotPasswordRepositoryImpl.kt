/*
 * Exposes the three password-reset calls (send a code, check it, set a new password) as
 * Completables. Each call wraps its arguments into a request body, subscribes on the io scheduler
 * and completes on the main thread. The class keeps no state between steps, so the caller must
 * pass the same email and code to each one.
 */
package com.brilatix.app.data.forgotpassword.repositories

import com.brilatix.app.data.forgotpassword.entities.EmailRequest
import com.brilatix.app.data.forgotpassword.entities.ForgotPasswordRequest
import com.brilatix.app.data.forgotpassword.entities.ValidateCodeRequest
import com.brilatix.app.data.forgotpassword.services.ForgotPasswordApiService
import com.brilatix.services.ForgotPasswordRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ForgotPasswordRepositoryImpl @Inject constructor(
    private val service: ForgotPasswordApiService
) : ForgotPasswordRepository {

    override fun sendCode(email: String): Completable =
        service.sendCode(EmailRequest(email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * ValidateCodeRequest takes the code first and the email second, both positionally.
     */
    override fun validateCode(email: String, code: Int): Completable =
        service.validateCode(ValidateCodeRequest(code, email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The ForgotPasswordRequest argument order is code, email, then new password, all positional.
     */
    override fun resetPassword(email: String, code: Int, newPassword: String): Completable =
        service.resetPassword(ForgotPasswordRequest(code, email, newPassword))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
