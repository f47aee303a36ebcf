// Stand-in for the Embrace SDK (app-performance monitoring service, not served by Maven Central): the singleton the
// app names its user, session properties and handled errors to. It keeps them for the running session only.
package io.embrace.android.embracesdk

class Embrace private constructor() {

    var userIdentifier: String? = null
        private set
    var userEmail: String? = null
        private set
    var username: String? = null
        private set

    /** Properties of the current session, by key. */
    val sessionProperties: MutableMap<String, String> = LinkedHashMap()

    /** Errors logged in this session, oldest first. */
    val loggedErrors: MutableList<Throwable> = mutableListOf()

    fun setUserIdentifier(userId: String?) {
        userIdentifier = userId
    }

    fun setUserEmail(email: String?) {
        userEmail = email
    }

    fun setUsername(username: String?) {
        this.username = username
    }

    @Suppress("UNUSED_PARAMETER")
    fun addSessionProperty(key: String, value: String, permanent: Boolean): Boolean {
        if (key.isBlank()) return false
        sessionProperties[key] = value
        return true
    }

    fun logError(throwable: Throwable) {
        loggedErrors.add(throwable)
    }

    companion object {
        private val instance = Embrace()

        @JvmStatic
        fun getInstance(): Embrace = instance
    }
}
