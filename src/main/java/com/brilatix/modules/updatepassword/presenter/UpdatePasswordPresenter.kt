/*
 * The fragment binds itself, then asks for localization through onViewCreated, and each click
 * sends one update request. Success closes the screen through the router; any error makes the view
 * show its error text. Only the latest request is held, and unbinding disposes it.
 */
package com.brilatix.modules.updatepassword.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.updatepassword.contract.UpdatePasswordContract
import com.brilatix.services.AuthRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/** Changes the signed-in user's password: the current one, checked by the backend, and the new one. */
class UpdatePasswordPresenter @Inject constructor(
    private val router: UpdatePasswordContract.Router,
    private val authRepository: AuthRepository,
    private val localizationProvider: LocalizedStringsProvider
) : UpdatePasswordContract.Presenter {

    private var view: UpdatePasswordContract.View? = null

    private var updateDisposable: Disposable? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A safe cast, so a view of another type leaves view null and later calls do nothing.
        this.view = view as? UpdatePasswordContract.View
    }

    override fun unbindView() {
        // Disposes the held request so its callbacks cannot run after the view is gone.
        updateDisposable?.dispose()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    override fun handleUpdateClick(password: String, newPassword: String) {
        // Each click overwrites updateDisposable with the newest request.
        updateDisposable = authRepository.updatePassword(password, newPassword)
            .withDefaultProgressObserver(view)
            .subscribe({ router.finish() }, { view?.showError() })
    }
}
