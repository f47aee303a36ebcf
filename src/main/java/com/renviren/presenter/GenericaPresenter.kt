/*
 * Fetches one photo from the repository once the view is created and hands it to the bound view.
 * bindView must come before onViewCreated, since the view is passed to the progress observer at
 * that point. unbindView clears the pending request and drops the view. The container stays
 * reusable for a later bind.
 */
package com.renviren.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.renviren.contract.GenericaContract
import com.renviren.services.GenericaRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/** Loads the photo that the Generica screen shows. */
class GenericaPresenter @Inject constructor(
    private val repository: GenericaRepository
) : GenericaContract.Presenter {

    private var view: GenericaContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that doesn't implement the contract is stored as null.
        this.view = view as? GenericaContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        disposables.add(
            repository.getPhoto()
                .withDefaultProgressObserver(view)
                .subscribe({ photo -> view?.setPhoto(photo) }, { Timber.e(it) })
        )
    }
}
