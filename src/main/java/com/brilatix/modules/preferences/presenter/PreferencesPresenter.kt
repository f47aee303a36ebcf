/*
 * Loads the user's preferences from PreferencesRepository when the view is created, sends each
 * changed switch back through it, and keeps the last list the repository returned. Both requests
 * pass the bound view to withDefaultProgressObserver and are held in one CompositeDisposable.
 * unbindView clears that CompositeDisposable before dropping the view, so later results reach no
 * view. A successful load or update replaces both the stored list and the view's rows. A failure
 * is logged and ends in the error dialog.
 */
package com.brilatix.modules.preferences.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.preferences.PreferencesEntity
import com.brilatix.modules.preferences.contract.PreferencesContract
import com.brilatix.services.PreferencesRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class PreferencesPresenter @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val localizationProvider: LocalizedStringsProvider
) : PreferencesContract.Presenter {

    private var view: PreferencesContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * Last list from a successful load or update; it stays empty until one succeeds, so a failed
     * update before then restores an empty list.
     */
    private var preferences: List<PreferencesEntity> = emptyList()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? PreferencesContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
        disposables.add(
            preferencesRepository.loadPreferences()
                .withDefaultProgressObserver(view)
                .subscribe({ setPreferences(it) }, { error ->
                    Timber.e(error)
                    view?.showErrorDialog()
                })
        )
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    /** Saves the switch; when saving fails the list is shown again with the saved values. */
    override fun handlePreferenceChange(preference: PreferencesEntity, isEnabled: Boolean) {
        disposables.add(
            preferencesRepository.updatePreference(preference, isEnabled)
                .withDefaultProgressObserver(view)
                .subscribe({ setPreferences(it) }, { error ->
                    Timber.e(error)
                    // Sending an empty list before the stored one hands the view a different list
                    // first, so rows the user flipped are redrawn from the stored entities.
                    view?.setPreferences(emptyList())
                    view?.setPreferences(preferences)
                    view?.showErrorDialog()
                })
        )
    }

    private fun setPreferences(list: List<PreferencesEntity>) {
        preferences = list
        view?.setPreferences(list)
    }
}
