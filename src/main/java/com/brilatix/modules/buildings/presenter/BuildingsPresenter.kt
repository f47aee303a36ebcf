/*
 * Backs the building picker. onViewCreated requests localized texts, the building list and the
 * current default. selectBuilding saves the choice to the user's profile, then stores it as the
 * default building and tells the view. loadDefaultBuildingConfig fetches that building's theme.
 * Subscriptions are not kept, so unbindView cannot cancel them, and results that arrive afterwards
 * find view null and are dropped.
 */
package com.brilatix.modules.buildings.presenter

import android.graphics.Bitmap
import com.brilatix.app.data.userinfo.entities.UserUpdate
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.buildings.contract.BuildingsContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.UserInfoRepository
import javax.inject.Inject
import timber.log.Timber

/** The user's buildings; picking one makes it the default (here and on the backend) and reloads the app in it. */
class BuildingsPresenter @Inject constructor(
    private val router: BuildingsContract.Router,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val userInfoRepository: UserInfoRepository,
    private val themeRepository: ThemeRepository,
    private val localizationProvider: LocalizedStringsProvider
) : BuildingsContract.Presenter {

    private var view: BuildingsContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? BuildingsContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
        // A null or empty list leaves the view's current list untouched, and errors are only
        // logged.
        buildingsPublicRepository.loadBuildings()
            .subscribe({ resource -> resource.data?.takeIf { it.isNotEmpty() }?.let { view?.setBuildings(it) } }, { Timber.e(it) })
        buildingsPublicRepository.getDefaultBuilding()
            .subscribe({ view?.setDefaultBuilding(it) }, { Timber.e(it) })
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    override fun selectBuilding(buildingUuid: String) {
        // The profile update's result value is discarded. The default is stored only after that
        // update succeeds, and a failure in either step is logged without telling the view.
        userInfoRepository.updateUserInfo(UserUpdate(defaultBuildingUuid = buildingUuid))
            .ignoreElement()
            .andThen(buildingsPublicRepository.updateDefaultBuildingUuid(buildingUuid, true))
            .withDefaultProgressObserver(view)
            .subscribe({ view?.onDefaultBuildingIdUpdated(buildingUuid) }, { Timber.e(it) })
    }

    override fun loadDefaultBuildingConfig(buildingUuid: String) {
        themeRepository.getTheme(buildingUuid)
            .subscribe({ view?.loadThemeImages(it.data) }, {
                Timber.e(it)
                // A failed theme load reaches the view the same way as a theme without data: as
                // null.
                view?.loadThemeImages(null)
            })
    }

    override fun openSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?) {
        router.openSplash(backgroundBitmap, logoBitmap)
    }
}
