/*
 * Reads and writes the access token in SharedPreferences, under a key taken from a string
 * resource.
 */
package com.brilatix.utils.tokenprovider

import android.app.Application
import android.content.SharedPreferences
import com.brilatix.R
import javax.inject.Inject

/** The signed-in user's access token, kept in the app's preferences under [R.string.auth_token]. */
class TokenProviderImpl @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences
) : TokenProvider {

    /**
     * Returns an empty string, never null, when no token is stored.
     */
    override fun getToken(): String =
        sharedPreferences.getString(application.getString(R.string.auth_token), null).orEmpty()

    /**
     * Only the disk write is asynchronous; later reads see the token at once.
     */
    override fun setToken(token: String) {
        sharedPreferences.edit().putString(application.getString(R.string.auth_token), token).apply()
    }
}
