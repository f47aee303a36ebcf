/*
 * Drives the safety screen: once the view is created it requests localized button texts and loads
 * the organization of the default building, keeping it for the call buttons. unbindView cancels
 * the pending load and drops the view, so later answers go nowhere. Both click handlers do nothing
 * until an organization has loaded.
 */
package com.brilatix.livesafe.modules.parent.presenter

import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.livesafe.data.organizations.entities.Organization
import com.brilatix.livesafe.modules.parent.contract.LivesafeParentContract
import com.brilatix.livesafe.modules.parent.router.LivesafeParentRouter
import com.brilatix.livesafe.services.OrganizationRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class LivesafeParentPresenter @Inject constructor(
    private val router: LivesafeParentRouter,
    private val defaultBuildingUuidProvider: DefaultBuildingUuidProvider,
    private val organizationRepository: OrganizationRepository,
    private val localizedStringsProvider: LocalizedStringsProvider
) : BasePresenter {

    private var view: LivesafeParentContract.View? = null
    private val disposables = CompositeDisposable()
    private var organization: Organization? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that does not implement the contract leaves view null, making every later view
        // call a no-op.
        this.view = view as? LivesafeParentContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
        loadOrganization()
    }

    override fun loadLocalization(keys: List<String>?) {
        // Without keys nothing is requested; texts arrive through the provider's callback.
        keys?.let { localizedStringsProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    private fun loadOrganization() {
        // The uuid is read lazily on subscription and a missing one becomes empty; any failure,
        // including a building without an organization, ends in showNoOrganization.
        disposables.add(
            Single.fromCallable { defaultBuildingUuidProvider.getDefaultBuildingUuid().orEmpty() }
                .flatMap { organizationRepository.loadOrganization(it) }
                .withDefaultProgressObserver(view)
                .subscribe(
                    { organization ->
                        this.organization = organization
                        view?.setOrganization(organization)
                    },
                    { error ->
                        Timber.e(error)
                        view?.showNoOrganization()
                    }
                )
        )
    }

    fun onCallSecurityClick() {
        // Dials only when a loaded organization has a non-blank phone.
        organization?.config?.phone?.takeIf { it.isNotBlank() }?.let { router.openDialer(it) }
    }

    fun onEmergencyClick() {
        organization?.config?.onCallEmergencyPhone?.takeIf { it.isNotBlank() }?.let { router.openDialer(it) }
    }
}
