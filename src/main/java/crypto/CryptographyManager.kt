/*
 * Gates access behind a strong-biometric prompt. getBiometricCipher returns a BiometricCipher only
 * when the device can authenticate at that strength. Its authenticate shows the prompt on the main
 * thread and suspends until the prompt ends.
 */
package crypto

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume

/** Biometric unlock of the stored session. */
class CryptographyManager @Inject constructor() {

    /** The prompt to unlock with, or null when the device has no usable biometrics. */
    fun getBiometricCipher(context: Context): BiometricCipher? =
        if (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
        ) BiometricCipher() else null

    /**
     * The internal constructor keeps construction behind the capability check above.
     */
    class BiometricCipher internal constructor() {
        /** Asks for the user's biometrics; the app closes when they are refused. */
        suspend fun authenticate(activity: FragmentActivity): Boolean = withContext(Dispatchers.Main) {
            // Suspends until a callback resumes it; the isActive checks stop a second resume, or
            // one after cancellation.
            val unlocked = suspendCancellableCoroutine<Boolean> { continuation ->
                val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            if (continuation.isActive) continuation.resume(true)
                        }

                        // Tapping the cancel button also arrives here as an error, so it counts as
                        // a refusal. A single unrecognised attempt goes to onAuthenticationFailed,
                        // which isn't overridden, so the prompt stays open.
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            if (continuation.isActive) continuation.resume(false)
                        }
                    })
                // A negative button is required when device credentials aren't allowed; the title
                // is the app's label.
                prompt.authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(activity.applicationInfo.loadLabel(activity.packageManager))
                        .setNegativeButtonText(activity.getString(android.R.string.cancel))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build()
                )
            }
            if (!unlocked) activity.finish()
            unlocked
        }
    }
}
