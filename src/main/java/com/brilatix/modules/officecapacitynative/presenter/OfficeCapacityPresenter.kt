/*
 * Drives the office capacity day screen. After the view's texts are set, it checks the user's
 * company and loads the selected day's metadata, requests, priorities and approval statuses for
 * the default building. Picking a day stores it and reloads, and the create click passes the
 * stored day on. The day load keeps its own disposable so a newer day replaces the running one,
 * while the company check sits in the composite; unbindView ends both.
 */
package com.brilatix.modules.officecapacitynative.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.officecapacity.OfficeMetadataEntity
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.entities.officecapacity.OfficeRequestEntity
import com.brilatix.modules.officecapacitynative.contract.OfficeCapacityContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.OfficeCapacityRepository
import com.brilatix.services.UserInfoRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class OfficeCapacityPresenter @Inject constructor(
    private val router: OfficeCapacityContract.Router,
    private val officeCapacityRepository: OfficeCapacityRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val userInfoRepository: UserInfoRepository,
    private val localizationProvider: LocalizedStringsProvider
) : OfficeCapacityContract.Presenter {

    private var view: OfficeCapacityContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds only the latest day load. loadRequests disposes it first, so an older day's result
     * cannot arrive after a newer day was picked.
     */
    private var requestsDisposable: Disposable? = null

    /**
     * Starts at midnight today in the device's time zone; handleDateClick replaces it with
     * whatever date the view passes.
     */
    private var selectedDate: Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? OfficeCapacityContract.View
    }

    override fun unbindView() {
        // The day load sits outside the composite, so it needs its own dispose here.
        requestsDisposable?.dispose()
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    /** The screen's data follows its texts, which its labels and dialog are built from. */
    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts ->
                view?.let { view ->
                    view.setLocalization(texts)
                    checkCompany()
                    loadRequests(selectedDate)
                }
            }
        }
    }

    override fun handleDateClick(date: Date) {
        // Stored before loading, so a create click uses this day even if its load fails.
        selectedDate = date
        loadRequests(date)
    }

    override fun handleCreateClick(title: String?) = router.openCreateRequest(title, selectedDate)

    override fun handleUrlClick(url: String, title: String?) = router.openUrl(url, title)

    private fun checkCompany() {
        // Delivered on the main thread because the result may show a dialog on the view.
        disposables.add(
            userInfoRepository.loadUserInfo()
                .lastOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resource ->
                        if (resource.data != null && resource.data?.companyUuid.isNullOrEmpty()) {
                            // Shown only for loaded user data whose company uuid is null or empty;
                            // a final resource with no data shows nothing.
                            view?.showCompanyNotAssociatedDialog()
                        }
                    },
                    { Timber.e(it) }
                )
        )
    }

    private fun loadRequests(date: Date) {
        requestsDisposable?.dispose()
        // Locale.US keeps the digits Western whatever the device language, and the device's time
        // zone decides which calendar day the date falls on.
        val day = SimpleDateFormat(REQUEST_DATE_FORMAT, Locale.US).format(date)
        requestsDisposable = buildingsPublicRepository.defaultBuilding
            .flatMap { building ->
                val buildingUuid = building.uuid.orEmpty()
                // The four calls run together and emit once all succeed. One failure sends the
                // whole day to the error branch, priorities and statuses included.
                Single.zip(
                    officeCapacityRepository.getMetadata(buildingUuid, day),
                    officeCapacityRepository.getRequests(buildingUuid, day),
                    officeCapacityRepository.getPriorities(),
                    officeCapacityRepository.getApprovalStatuses(),
                    Function4 { metadata: OfficeMetadataEntity, requests: List<OfficeRequestEntity>,
                                priorities: List<OfficePriorityEntity>, statuses: List<OfficePriorityEntity> ->
                        RequestsData(metadata, requests, priorities, statuses)
                    }
                )
            }
            .withDefaultProgressObserver(view)
            .subscribe(
                { data -> view?.setRequestsData(data.metadata, data.requests, data.priorities, data.statuses, date) },
                { error ->
                    Timber.e(error)
                    // On failure the view gets null metadata and requests, empty priority and
                    // status lists, and the day, so it is still told which day was tried.
                    view?.setRequestsData(null, null, emptyList(), emptyList(), date)
                }
            )
    }

    /**
     * Bundles the four zipped results into the single value the zip function must return.
     */
    private class RequestsData(
        val metadata: OfficeMetadataEntity,
        val requests: List<OfficeRequestEntity>,
        val priorities: List<OfficePriorityEntity>,
        val statuses: List<OfficePriorityEntity>
    )

    private companion object {
        const val REQUEST_DATE_FORMAT = "yyyy-MM-dd"
    }
}
