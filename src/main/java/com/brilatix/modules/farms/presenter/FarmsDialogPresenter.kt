/*
 * Runs the farm picker. On view creation it starts loading texts and the farm list, and once the
 * texts arrive it restores the saved farm. Picking goes through the router's list screen and comes
 * back to the view as a position. Select and remove write or delete the saved JSON and then tell
 * the view. Close and the shown notice both dismiss the dialog through the router.
 */
package com.brilatix.modules.farms.presenter

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.modules.farms.contract.FarmsDialogContract
import com.brilatix.services.FarmsRepository
import com.google.gson.Gson
import javax.inject.Inject
import timber.log.Timber

/** The farm (backend environment) picker: the chosen farm is kept as JSON in the preference "selected_farm". */
class FarmsDialogPresenter @Inject constructor(
    private val router: FarmsDialogContract.Router,
    private val farmsRepository: FarmsRepository,
    private val sharedPreferences: SharedPreferences,
    private val localizationProvider: LocalizedStringsProvider
) : FarmsDialogContract.Presenter {

    private var view: FarmsDialogContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? FarmsDialogContract.View
    }

    override fun unbindView() {
        view = null
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
        // Results that arrive after unbindView find view null and are dropped.
        farmsRepository.loadFarms()
            .subscribe({ farms -> view?.setFarms(farms) }, { Timber.e(it) })
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts ->
                view?.setLocalization(texts)
                // Restoring only after setLocalization means handleRestoredFarm runs with the
                // texts in place. An absent or unparsable saved farm restores nothing.
                getSavedFarm()?.let { farm -> view?.handleRestoredFarm(farm) }
            }
        }
    }

    override fun onSelectorButtonClick(
        farms: List<FarmEntity>,
        selectedFarmPosition: Int,
        backButtonValue: String?,
        toolbarTitle: String?
    ) {
        router.openFarmList(farms, selectedFarmPosition, backButtonValue, toolbarTitle) { position ->
            view?.handleSelectedFarmPosition(position)
        }
    }

    override fun onCloseClick() {
        router.finish()
    }

    override fun removeSavedFarm() {
        // apply writes asynchronously, and the view is told at once rather than after the write
        // lands.
        sharedPreferences.edit().remove(SELECTED_FARM).apply()
        view?.farmHasBeenRemoved()
    }

    override fun onSelectClick(farm: FarmEntity) {
        // The whole FarmEntity goes in as JSON, replacing any earlier pick, and getSavedFarm reads
        // it back with the same class.
        sharedPreferences.edit().putString(SELECTED_FARM, Gson().toJson(farm)).apply()
        view?.farmHasBeenUpdated(farm)
    }

    override fun dialogHasBeenShown() {
        router.finish()
    }

    /**
     * A missing key gives null. JSON that Gson cannot parse is caught by runCatching and also
     * gives null instead of throwing.
     */
    private fun getSavedFarm(): FarmEntity? =
        sharedPreferences.getString(SELECTED_FARM, null)
            ?.let { runCatching { Gson().fromJson(it, FarmEntity::class.java) }.getOrNull() }

    companion object {
        private const val SELECTED_FARM = "selected_farm"
    }
}
