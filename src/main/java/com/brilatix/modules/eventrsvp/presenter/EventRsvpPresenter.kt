/*
 * Drives the event RSVP sheet. Once texts are loaded, it waits for a user with a uuid and tells
 * the view. It then turns confirm taps into a confirm plus an event reload, and cancel taps into a
 * cancel plus close. Every subscription sits in one CompositeDisposable that unbind clears, so
 * nothing reaches the view after it goes.
 */
package com.brilatix.modules.eventrsvp.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.eventrsvp.contract.EventRsvpContract
import com.brilatix.services.EventsRepository
import com.brilatix.services.UserInfoRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/** Confirms or cancels the user's attendance of an event. */
class EventRsvpPresenter @Inject constructor(
    private val eventsRepository: EventsRepository,
    private val userInfoRepository: UserInfoRepository,
    private val localizationProvider: LocalizedStringsProvider
) : EventRsvpContract.Presenter {

    private var view: EventRsvpContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view of another type leaves view null, so every later view call does nothing.
        this.view = view as? EventRsvpContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    /** The texts first, then the user, whose attendance decides what the sheet offers. */
    override fun onViewCreated() {
        view?.localizationKeys?.let { keys ->
            localizationProvider.getValues(keys) { strings ->
                view?.setLocalization(strings)
                // The user is loaded only after localization, so setView never runs before the
                // texts are set.
                loadUser()
            }
        }
    }

    private fun loadUser() {
        // Skips emissions without a uuid and takes the first one that has it. If the stream ends
        // without one, firstOrError fails and the error is only logged.
        disposables.add(
            userInfoRepository.loadUserInfo()
                .filter { !it.data?.uuid.isNullOrEmpty() }
                .firstOrError()
                .withDefaultProgressObserver(view)
                .subscribe({ view?.setView(it.data?.uuid.orEmpty(), null) }, { Timber.e(it) })
        )
    }

    override fun handleRsvpConfirmClick(uuid: String) {
        // The event is reloaded only after confirmRsvp completes, so setSuccessConfirm gets the
        // state after the change. A failure in either step is only logged.
        disposables.add(
            eventsRepository.confirmRsvp(uuid)
                .andThen(eventsRepository.loadEvent(uuid).firstOrError())
                .withDefaultProgressObserver(view)
                .subscribe({ view?.setSuccessConfirm(it.data) }, { Timber.e(it) })
        )
    }

    override fun handleRsvpCancelClick(uuid: String) {
        disposables.add(
            eventsRepository.cancelRsvp(uuid)
                .withDefaultProgressObserver(view)
                .subscribe({ view?.close() }, { Timber.e(it) })
        )
    }
}
