/*
 * Presenter that holds a nullable view between bindView and unbindView. When the view is created,
 * it requests the texts for the view's localization keys, stores them in the view, then asks the
 * view to show its dialog.
 */
package com.brilatix.liftoff.modules.liftoffmain.presenter

import com.brilatix.liftoff.modules.liftoffmain.contract.LiftoffMainContract

import com.brilatix.core.modules.view.BaseView

import javax.inject.Inject

import com.brilatix.core.services.LocalizedStringsProvider

class LiftoffMainPresenter @Inject constructor(
    private val localizationProvider: LocalizedStringsProvider
) : LiftoffMainContract.Presenter{

    private var view: LiftoffMainContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that does not implement LiftoffMainContract.View is stored as null rather than
        // throwing, so later view calls do nothing.
        this.view = view as? LiftoffMainContract.View
    }

    override fun loadLocalization(localizationKeys: List<String>?) {
        // Null keys skip the request entirely. The view is read again inside the callback, so an
        // already unbound view receives nothing.
        localizationKeys?.let {
            localizationProvider.getValues(it){
                view?.setLocalization(it)
                view?.showDialogUsingMockSdk()
            }
        }
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    fun onViewDestroyed() {

    }

    override fun unbindView() {
        this.view = null
    }

}
