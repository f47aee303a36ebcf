/*
 * Defines the preferences screen's view and presenter: the view shows a list of preference
 * entities and an error dialog, and the presenter reacts when one entity's switch changes.
 */
package com.brilatix.modules.preferences.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.preferences.PreferencesEntity

interface PreferencesContract {

    interface View : BaseView {
        fun setPreferences(preferences: List<PreferencesEntity>)
        fun showErrorDialog()
    }

    interface Presenter : BasePresenter {
        fun handlePreferenceChange(preference: PreferencesEntity, isEnabled: Boolean)
    }
}
