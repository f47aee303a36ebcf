package com.brilatix.modules.notificationssettings.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.modules.notificationssettings.contract.NotificationsSettingsContract
import javax.inject.Inject

class NotificationsSettingsPresenter @Inject constructor(
    private val router: NotificationsSettingsContract.Router,
    private val localizationProvider: LocalizedStringsProvider
) : NotificationsSettingsContract.Presenter {

    private var view: NotificationsSettingsContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? NotificationsSettingsContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    override fun handleClickToSettings() {
        router.openNotificationsSystemSettings()
    }
}
