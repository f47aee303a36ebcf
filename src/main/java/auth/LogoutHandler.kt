package auth

/** Ends the session; [e] is what made it end, null for a plain sign-out. */
interface LogoutHandler {
    fun logout(e: Throwable?)
}
