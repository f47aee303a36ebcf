/*
 * Clears the stored session, then restarts MainActivity on the email screen.
 */
package auth

import com.brilatix.modules.main.view.MainActivity
import com.brilatix.services.AuthRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/** Clears the stored session and reopens the app on the email sign-in screen. */
class LogoutHandlerImpl @Inject constructor(
    private val activity: MainActivity,
    private val authRepository: AuthRepository
) : LogoutHandler {

    override fun logout(e: Throwable?) {
        // Clearing runs on the io thread. A failure is logged and turned into completion, so the
        // restart below happens whether or not clearing worked.
        authRepository.clearDatabases()
            .doOnError { Timber.w(it) }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The token-expired dialog is shown only when an error caused the logout.
                MainActivity.startActivity(activity, goToEmail = true, showTokenExpiredDialog = e != null)
            }
    }
}
