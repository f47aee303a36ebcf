package token

import android.content.Context
import android.content.SharedPreferences
import com.brilatix.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The session's JWT and refresh token with their expiries (epoch millis), in the app's preferences.
 * The JWT shares its key with [com.brilatix.utils.tokenprovider.TokenProvider], so a password login
 * and an SSO login leave the same access token behind.
 */
@Singleton
class SsoTokenStorage @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) {

    fun jwt(): String = sharedPreferences.getString(context.getString(R.string.auth_token), null).orEmpty()

    fun getAccessToken(): String = jwt()

    fun jwtExpiry(): Long = sharedPreferences.getLong(KEY_JWT_EXPIRY, NO_EXPIRY)

    fun refreshToken(): String = sharedPreferences.getString(KEY_REFRESH_TOKEN, null).orEmpty()

    fun refreshTokenExpiry(): Long = sharedPreferences.getLong(KEY_REFRESH_TOKEN_EXPIRY, NO_EXPIRY)

    fun setAccessToken(token: String) =
        sharedPreferences.edit().putString(context.getString(R.string.auth_token), token).apply()

    fun setAccessTokenExpiresAt(expiresAt: Long) = sharedPreferences.edit().putLong(KEY_JWT_EXPIRY, expiresAt).apply()

    fun setRefreshToken(token: String) = sharedPreferences.edit().putString(KEY_REFRESH_TOKEN, token).apply()

    fun setRefreshTokenExpiresAt(expiresAt: Long) =
        sharedPreferences.edit().putLong(KEY_REFRESH_TOKEN_EXPIRY, expiresAt).apply()

    companion object {
        private const val KEY_JWT_EXPIRY = "jwt_expires_at"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_REFRESH_TOKEN_EXPIRY = "refresh_token_expires_at"
        private const val NO_EXPIRY = -1L
    }
}
