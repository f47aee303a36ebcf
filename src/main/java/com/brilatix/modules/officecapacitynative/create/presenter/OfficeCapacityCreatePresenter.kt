/*
 * Drives the create-request screen. Once the view's texts are set, it fetches the priorities and
 * the default building's agreements and hands both to the view. On submit, it pairs the default
 * building with the user's company and sends the request. Both chains go into one composite that
 * unbindView clears, and their callbacks reach the view through a nullable reference, so results
 * arriving after unbinding are dropped.
 */
package com.brilatix.modules.officecapacitynative.create.presenter

import com.brilatix.core.data.repository.Resource
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.officecapacity.OfficeAgreementEntity
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.officecapacitynative.create.contract.OfficeCapacityCreateContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.OfficeCapacityRepository
import com.brilatix.services.UserInfoRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

class OfficeCapacityCreatePresenter @Inject constructor(
    private val router: OfficeCapacityCreateContract.Router,
    private val officeCapacityRepository: OfficeCapacityRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val userInfoRepository: UserInfoRepository,
    private val localizationProvider: LocalizedStringsProvider
) : OfficeCapacityCreateContract.Presenter {

    private var view: OfficeCapacityCreateContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // The as? cast leaves view null for a view of another type instead of throwing.
        this.view = view as? OfficeCapacityCreateContract.View
    }

    override fun unbindView() {
        // Calling clear rather than dispose cancels pending loads and submits but leaves the
        // composite usable if a view is bound again.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        // With no view bound, or no keys from it, neither the texts nor the lists are loaded.
        loadLocalization(view?.localizationKeys)
    }

    /** The lists follow the texts: the attendance terms entry is built from them. */
    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts ->
                view?.let { view ->
                    view.setLocalization(texts)
                    // Called inside the view check, so a view unbound before the texts arrive
                    // starts no data load.
                    loadData()
                }
            }
        }
    }

    private fun loadData() {
        // zip subscribes to both calls and emits one pair once both succeed; a failure in either,
        // or in the building lookup, goes to the error branch. A missing building uuid is passed
        // on as empty rather than failing.
        disposables.add(
            buildingsPublicRepository.defaultBuilding
                .flatMap { building ->
                    Single.zip(
                        officeCapacityRepository.getPriorities(),
                        officeCapacityRepository.getAgreements(building.uuid.orEmpty()),
                        BiFunction { priorities: List<OfficePriorityEntity>, agreements: List<OfficeAgreementEntity> ->
                            priorities to agreements
                        }
                    )
                }
                .withDefaultProgressObserver(view)
                .subscribe(
                    { (priorities, agreements) -> view?.setData(priorities, agreements) },
                    { error ->
                        Timber.e(error)
                        // The view is still called on failure, with both lists null, so it learns
                        // that the load ended with nothing to offer.
                        view?.setData(null, null)
                    }
                )
        )
    }

    /** Sends the request for the user's company in the selected building; blank texts go as none. */
    override fun handleSubmitClick(
        department: String,
        date: String,
        arrivalTime: String,
        priorityId: Int?,
        reason: String,
        agreements: List<String>?
    ) {
        // lastOrError waits for the user info stream to complete and keeps its final resource,
        // failing if nothing was emitted. A resource without data yields a null company uuid,
        // which is sent as is. Failures are only logged, so the view gets neither the success
        // dialog nor an error call.
        disposables.add(
            Single.zip(
                buildingsPublicRepository.defaultBuilding,
                userInfoRepository.loadUserInfo().lastOrError(),
                BiFunction { building: BuildingEntity, user: Resource<UserInfoEntity> ->
                    building.uuid.orEmpty() to user.data?.companyUuid
                }
            )
                .flatMapCompletable { (buildingUuid, companyUuid) ->
                    officeCapacityRepository.addRequest(
                        companyUuid,
                        buildingUuid,
                        department.ifBlank { null },
                        date,
                        arrivalTime,
                        priorityId,
                        reason.ifBlank { null },
                        agreements
                    )
                }
                .withDefaultProgressObserver(view)
                .subscribe(
                    { view?.showSuccessfulDialog() },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Delegates to the router, which hands the link to the system.
     */
    override fun handleUrlClick(url: String, title: String?) = router.openUrl(url, title)
}
