/*
 * Shows the settings screen and acts as the view for SettingsPresenter. It builds its dependency
 * component from the application's component and itself, injects through it, and returns itself as
 * the view to bind. After the base view setup, each settings row is wired to a matching presenter
 * handler. Fonts and colors are applied to the rows and the collapsing toolbar. The text is filled
 * in only once the presenter delivers localized strings for the keys this fragment lists. Loading
 * state is shown through the activity's progress indicator.
 */
package com.brilatix.modules.settings.view

import android.os.Bundle
import android.view.View

import com.brilatix.app.HqoApplication
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.settings.contract.SettingsContract
import com.brilatix.modules.settings.di.DaggerSettingsComponent
import com.brilatix.modules.settings.di.SettingsComponent
import com.brilatix.modules.settings.presenter.SettingsPresenter

import kotlinx.android.synthetic.main.fragment_settings.*

class SettingsFragment: BaseToolbarFragment<SettingsPresenter, SettingsContract.View>(),
    SettingsContract.View {

    companion object {
        fun newInstance() = SettingsFragment()
    }

    // The toolbar id comes from a different R class than the layout.
    override val toolbarId: Int = com.pikefour.R.id.toolbar
    override val layoutId: Int = com.brilatix.R.layout.fragment_settings

    // The component is built lazily on first use; the cast needs the fragment to be attached to an
    // activity whose application is HqoApplication, otherwise it throws.
    private val component: SettingsComponent by lazy {
        DaggerSettingsComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    // Injecting reads the lazy component, so the first call creates it.
    override fun injectDependencies() = component.inject(this)

    // The presenter binds to this fragment as its view.
    override fun getViewForBind(): SettingsContract.View = this@SettingsFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    // Action rows get the light font and the two header lines the regular one; the collapsed and
    // expanded toolbar titles are set only when the provider returns a font.
    override fun applyFonts() {
        val lightFont = fontsProvider.getBodyLightFont()
        lightFont.applyToViews(
            settings_select_language, settings_terms_of_service, settings_privacy_policy,
            settings_open_source, settings_update_password, settings_clear_cache, settings_logout
        )
        val regularFont = fontsProvider.getBodyRegularFont()
        regularFont.applyToViews(
            settings_version, settings_farm
        )
        fontsProvider.getBodyBoldFont()?.let { font ->
            collapsing?.setCollapsedTitleTypeface(font)
        }
        fontsProvider.getTitleFont()?.let { font ->
            collapsing?.setExpandedTitleTypeface(font)
        }
    }

    // One default text color is used for both toolbar title states, the header lines and most
    // rows; the clear-cache and logout rows are not recolored here, and neither is the back icon's
    // color source.
    override fun applyColors() {
        val defaultTextColor = colorsProvider.getDefaultTextColor()
        collapsing.setExpandedTitleColor(defaultTextColor)
        collapsing.setCollapsedTitleTextColor(defaultTextColor)
        defaultTextColor.setColorToViews(
            settings_version, settings_farm, settings_select_language, settings_terms_of_service, settings_privacy_policy,
            settings_open_source, settings_update_password
        )
        setBackIconColorId(colorsProvider.getDefaultTextColor())
    }

    // The safe call skips the update when the layout view is not available.
    override fun setHeaderFarm(farmText: String) {
        settings_farm?.text = farmText
    }

    override fun setHeaderVersion(version: String) {
        settings_version?.text = version
    }

    override fun setSelectedLanguage(language: Language) {
        // Shows the language's display name taken from the object the presenter restored.
        settings_select_language.text = language.displayName
    }

    // Loading is shown through the activity-level progress indicator, not a view inside this
    // fragment.
    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    // These keys must match the lookups in setLocalization and in the presenter, which reads
    // "Version", "Farm_Selected" and "None".
    override fun getLocalizationKeys(): List<String> = listOf("Settings", "settings_Terms_Of_Service",
        "settings_Privacy_Policy", "settings_Open_Source_Attributions", "settings_Update_Password",
        "settings_Logout", "Settings", "Farm_Selected", "settings_Clear_cache", "Version",
        "None"
    )

    // A key missing from the map sets that text to null, which leaves the row empty.
    override fun setLocalization(texts: Map<String, String>) {
        collapsing?.title = texts["Settings"]
        settings_terms_of_service.text = texts["settings_Terms_Of_Service"]
        settings_privacy_policy.text = texts["settings_Privacy_Policy"]
        settings_open_source.text = texts["settings_Open_Source_Attributions"]
        settings_update_password.text = texts["settings_Update_Password"]
        settings_logout.text = texts["settings_Logout"]
        collapsing.title = texts["Settings"]
        settings_clear_cache?.text = texts["settings_Clear_cache"]
    }

    // Each row only forwards to the presenter, which chooses the navigation; the clear-cache row
    // also ends in a logout.
    private fun setListeners() {
        settings_select_language?.setOnClickListener {
            presenter.handleSelectLanguageClick()
        }
        settings_terms_of_service?.setOnClickListener {
            presenter.handleTermsClick()
        }
        settings_privacy_policy?.setOnClickListener {
            presenter.handlePrivacyPolicyClick()
        }
        settings_open_source?.setOnClickListener {
            presenter.handleOpenSourceAttributionsClick()
        }
        settings_update_password?.setOnClickListener {
            presenter.handleUpdatePasswordClick()
        }
        settings_clear_cache?.setOnClickListener {
            presenter.handleClearCacheClick()
        }
        settings_logout?.setOnClickListener {
            presenter.handleLogoutClick()
        }
    }
}
