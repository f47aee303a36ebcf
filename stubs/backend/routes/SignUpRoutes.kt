/*
 * Backend stand-in routes for the email codes of VerifyApiService (account verification after
 * sign-up) and ForgotPasswordApiService (password reset). A 4-digit code is issued per email and
 * kept in the store ("verification_codes", "password_reset_codes"); a new one replaces the old.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import com.brilatix.backend.Store
import java.security.SecureRandom

object SignUpRoutes : RouteSet {

    const val VERIFICATION_CODES = "verification_codes"
    const val PASSWORD_RESET_CODES = "password_reset_codes"

    private val random = SecureRandom()

    override fun register(routes: RouteRegistry) {
        routes.post("api/auth/verify", handler = ::verify)
        routes.post("api/auth/verify/resend", handler = ::resendVerification)
        routes.post("api/auth/forgot-password", public = true, handler = ::forgotPassword)
        routes.post("api/auth/forgot-password/validate-code", public = true, handler = ::validateResetCode)
        routes.post("api/auth/reset-password", public = true, handler = ::resetPassword)
    }

    /** Issues (or replaces) the code sent to [email] for [kind] and returns it. */
    fun issueCode(store: Store, kind: String, email: String): String {
        val code = (1000 + random.nextInt(9000)).toString()
        store.obj(kind)[email.trim().lowercase()] = code
        return code
    }

    /** The code issued to [email] for [kind], or null. */
    fun codeFor(store: Store, kind: String, email: String): String? =
        store.obj(kind)[email.trim().lowercase()] as? String

    /** Issues the account verification code of a new user; called by the register route. */
    fun issueVerificationCode(store: Store, email: String): String = issueCode(store, VERIFICATION_CODES, email)

    /** Takes {code}; confirms the signed-in user when it is the code issued to their email. */
    private fun verify(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val email = user["email"] as? String ?: return call.error(400, "User has no email")
        val code = codeOf(call) ?: return call.error(400, "code is required")
        if (codeFor(call.store, VERIFICATION_CODES, email) != code) return call.error(422, "Invalid code")
        call.store.obj(VERIFICATION_CODES).remove(email.trim().lowercase())
        user["confirmed"] = 1
        return Reply.noContent()
    }

    private fun resendVerification(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val email = user["email"] as? String ?: return call.error(400, "User has no email")
        issueCode(call.store, VERIFICATION_CODES, email)
        return Reply.noContent()
    }

    /** Takes EmailRequest {email}; a known user gets a new reset code. The answer is the same for any email. */
    private fun forgotPassword(call: Call): Reply {
        val email = call.bodyString("email")?.trim() ?: return call.error(400, "email is required")
        if (call.store.userByEmail(email) != null) issueCode(call.store, PASSWORD_RESET_CODES, email)
        return Reply.noContent()
    }

    /** Takes ValidateCodeRequest {code, email}. */
    private fun validateResetCode(call: Call): Reply {
        val email = call.bodyString("email") ?: return call.error(400, "email is required")
        val code = codeOf(call) ?: return call.error(400, "code is required")
        if (codeFor(call.store, PASSWORD_RESET_CODES, email) != code) return call.error(422, "Invalid code")
        return Reply.noContent()
    }

    /** Takes ForgotPasswordRequest {code, email, new_password}; sets the password and spends the code. */
    private fun resetPassword(call: Call): Reply {
        val email = call.bodyString("email") ?: return call.error(400, "email is required")
        val code = codeOf(call) ?: return call.error(400, "code is required")
        val newPassword = call.bodyString("new_password")
        if (newPassword.isNullOrEmpty()) return call.error(400, "new_password is required")
        val user = call.store.userByEmail(email)
        if (user == null || codeFor(call.store, PASSWORD_RESET_CODES, email) != code) return call.error(422, "Invalid code")
        call.store.obj(PASSWORD_RESET_CODES).remove(email.trim().lowercase())
        user["password"] = newPassword
        return Reply.noContent()
    }

    /** The body's code as its four digits (the app sends it as a number). */
    private fun codeOf(call: Call): String? = when (val code = call.bodyMap["code"]) {
        is Number -> code.toLong().toString().padStart(4, '0')
        is String -> code.trim().ifEmpty { null }
        else -> null
    }
}
