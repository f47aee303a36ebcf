/*
 * Runs the sign-in step. The first settled auth result either loads the default building's theme
 * or shows the error. The first settled theme result either goes to the view for its images or,
 * when missing or failing, opens the splash without images. The view's bitmaps come back through
 * openSplash to the router. Both chains run on the io scheduler, deliver on the main thread and
 * sit in one composite that is cleared on unbind.
 */
package com.brilatix.modules.password.presenter

import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.modules.password.contract.PasswordContract
import com.brilatix.services.AuthRepository
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.ThemeRepository
import android.graphics.Bitmap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class PasswordPresenter @Inject constructor(
    private val router: PasswordContract.Router,
    private val authRepository: AuthRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val themeRepository: ThemeRepository,
    private val localizationProvider: LocalizedStringsProvider
) : PasswordContract.Presenter {

    private var view: PasswordContract.View? = null
    private val disposables = CompositeDisposable()

    /** Signs in; on success the building's theme is loaded for the splash, a refused sign-in shows the error. */
    override fun handleNextClick(email: String, password: String) {
        view?.showLoading()
        // filter drops LOADING resources so that firstOrError takes the first settled one. A
        // stream that ends with only LOADING fails with NoSuchElementException and shows the
        // error.
        disposables.add(
            authRepository.auth(email, password)
                .filter { it.status != Status.LOADING }
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource ->
                    if (resource.status == Status.SUCCESS) loadTheme() else view?.showError()
                }, { error ->
                    Timber.w(error)
                    view?.showError()
                })
        )
    }

    private fun loadTheme() {
        // flatMapObservable switches from the building Single to the theme stream, and the same
        // filter then keeps the first non-LOADING resource.
        disposables.add(
            buildingsPublicRepository.getDefaultBuilding()
                .flatMapObservable { themeRepository.loadTheme(it.uuid.orEmpty()) }
                .filter { it.status != Status.LOADING }
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource ->
                    if (resource.data != null) view?.loadThemeImages(resource.data) else router.goToSplash(null, null)
                }, { error ->
                    Timber.w(error)
                    // A failed theme load does not stop sign-in: the splash opens without images.
                    router.goToSplash(null, null)
                })
        )
    }

    override fun openSplash(backgroundBitmap: Bitmap, logoBitmap: Bitmap) {
        router.goToSplash(backgroundBitmap, logoBitmap)
    }

    override fun handleForgotPasswordClick(email: String) {
        router.goToForgotPassword(email)
    }

    override fun handleCancelClick() {
        router.goBack()
    }

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A plain cast: a view of another type throws ClassCastException here instead of leaving
        // the presenter unbound.
        this.view = view as PasswordContract.View
    }

    override fun unbindView() {
        // Cancels a pending sign-in or theme load, so no navigation follows once the view is gone.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { values -> view?.setLocalization(values) } }
    }
}
