/*
 * Shows a notification-settings screen with a header, a title and one button, and a click on the
 * button asks the presenter to handle opening settings. The screen requests three localization
 * keys, and setLocalization writes the three texts, putting the app name in place of {appName} in
 * the title and button texts. Colours and fonts are applied to the same three text views, and the
 * back icon is tinted with the default text colour. Dependencies come from a Dagger component
 * built lazily from the HqoApplication component, and the class is open.
 */
package com.brilatix.modules.notificationssettings.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.modules.notificationssettings.contract.NotificationsSettingsContract
import com.brilatix.modules.notificationssettings.di.DaggerNotificationsSettingsComponent
import com.brilatix.modules.notificationssettings.di.NotificationsSettingsComponent
import com.brilatix.modules.notificationssettings.presenter.NotificationsSettingsPresenter

open class NotificationsSettingsFragment :
    BaseToolbarFragment<NotificationsSettingsPresenter, NotificationsSettingsContract.View>(),
    NotificationsSettingsContract.View {

    override val toolbarId: Int
        get() = R.id.toolbar
    override val layoutId: Int
        get() = R.layout.fragment_notification_settings
    override fun getViewForBind(): NotificationsSettingsContract.View = this

    /**
     * Created on first use, in injectDependencies, so the activity must be attached and its
     * application must be an HqoApplication.
     */
    private val component: NotificationsSettingsComponent by lazy {
        DaggerNotificationsSettingsComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    companion object {
        /**
         * A getter with no backing field, so every read of instance builds a new fragment.
         */
        val instance get() = NotificationsSettingsFragment()
    }

    /**
     * These keys must match the ones read in setLocalization; a key missing from this list never
     * reaches the map there.
     */
    override fun getLocalizationKeys(): List<String> =
        listOf(
            "notifications_page_page_header",
            "notifications_page_notifications_android",
            "notifications_page_app_settings"
        )

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.run {
            enableBackButton(requireView().findViewById(R.id.toolbar))
        }
        requireView().findViewById<AppCompatTextView>(R.id.notifications_settings_button)?.setOnClickListener {
            presenter.handleClickToSettings()
        }
    }

    override fun applyColors() {
        val defaultTextColor = colorsProvider.defaultTextColor
        defaultTextColor.setColorToViews(
            requireView().findViewById<TextView>(R.id.notifications_settings_title),
            requireView().findViewById<TextView>(R.id.previous_screen_name)
        )
        // The button gets the same default colour as the title and header, and the back icon is
        // tinted to match.
        requireView().findViewById<AppCompatTextView>(R.id.notifications_settings_button).setTextColor(defaultTextColor)
        setBackIconColorId(colorsProvider.defaultTextColor)
    }

    override fun applyFonts() {
        fontsProvider.bodyBoldFont.applyToViews(
            requireView().findViewById<TextView>(R.id.previous_screen_name)
        )
        fontsProvider.bodyRegularFont.applyToViews(
            requireView().findViewById<TextView>(R.id.notifications_settings_title),
            requireView().findViewById<AppCompatTextView>(R.id.notifications_settings_button)
        )
    }

    override fun setLocalization(texts: Map<String, String>) {
        // A key absent from texts gives null, which leaves the header with no text rather than
        // keeping the layout's text.
        requireView().findViewById<TextView>(R.id.previous_screen_name)?.text =
            texts["notifications_page_page_header"]
        // replace swaps every {appName} for the app name string, so a text of "Allow {appName}"
        // becomes "Allow" followed by that name; if the key is missing, the null skips replace and
        // the title is cleared.
        requireView().findViewById<TextView>(R.id.notifications_settings_title)?.text =
            texts["notifications_page_notifications_android"]?.replace(
                "{appName}",
                requireContext().getString(R.string.app_name)
            )
        requireView().findViewById<AppCompatTextView>(R.id.notifications_settings_button)?.text =
            texts["notifications_page_app_settings"]?.replace(
                "{appName}",
                requireContext().getString(R.string.app_name)
            )
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the dark system bar comes back after returning from
        // another screen.
        setDarkSystemBar(true)
    }
}
