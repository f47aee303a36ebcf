/*
 * Shows a list of preferences delivered by the presenter, along with a toolbar and a text label.
 * Dependencies are injected from a Dagger component built from the application's component and
 * this fragment. The presenter calls back through PreferencesContract.View to submit the list,
 * show errors and toggle the activity progress indicator. Fonts, colors and localized texts are
 * applied through the base toolbar fragment's hooks.
 */
package com.brilatix.modules.preferences.view

import android.os.Bundle
import android.view.View

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.preferences.PreferencesEntity
import com.brilatix.modules.preferences.adapter.PreferencesAdapter
import com.brilatix.modules.preferences.contract.PreferencesContract
import com.brilatix.modules.preferences.di.DaggerPreferencesComponent
import com.brilatix.modules.preferences.di.PreferencesComponent
import com.brilatix.modules.preferences.presenter.PreferencesPresenter
import com.brilatix.utils.DialogUtils

import kotlinx.android.synthetic.main.fragment_preferences.*

class PreferencesFragment :
        BaseToolbarFragment<PreferencesPresenter, PreferencesContract.View>(), PreferencesContract.View {

    override val toolbarId = com.pikefour.R.id.toolbar
    override val layoutId = R.layout.fragment_preferences

    companion object {
        fun getInstance(): PreferencesFragment = PreferencesFragment()
    }

    // Built lazily from the host activity's application, so the first access must happen while the
    // fragment is attached or the cast fails.
    private val component: PreferencesComponent by lazy {
        DaggerPreferencesComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    // One adapter instance is kept for the fragment's lifetime and reattached on each view
    // creation.
    private val preferencesAdapter: PreferencesAdapter by lazy { createPreferencesAdapter(this) }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.adapter = preferencesAdapter
    }

    override fun applyFonts() {
        fontsProvider.getBodyBoldFont().applyToViews(title)
        fontsProvider.getBodyRegularFont().applyToViews(previous_screen_name)
        // com_text uses the plain body font, which differs from the bold title and the regular
        // back label.
        fontsProvider.getBodyFont().applyToViews(com_text)
    }

    override fun applyColors() {
        colorsProvider.getDefaultTextColor().setColorToViews(
            title,
            previous_screen_name,
            com_text
        )

        setBackIconColorId(colorsProvider.getDefaultTextColor())
    }

    override fun getViewForBind(): PreferencesContract.View = this

    // The list is passed to the adapter as is, with no copying, filtering or extra entries.
    override fun setPreferences(preferences: List<PreferencesEntity>) {
        preferencesAdapter.submitList(preferences)
    }

    override fun showErrorDialog() {
        DialogUtils.showCommonErrorDialog(requireContext())
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    // The keys returned here are the ones setLocalization reads from the map.
    override fun getLocalizationKeys(): List<String> {
        return listOf(
                "Profile",
                "community_forum_community_forum",
                "profile_community_forum"
        )
    }

    // Safe calls skip views that no longer exist; any key missing from the map sets that text to
    // null.
    override fun setLocalization(texts: Map<String, String>) {
        previous_screen_name?.text = texts["Profile"]
        title?.text = texts["community_forum_community_forum"]
        com_text?.text = texts["profile_community_forum"]
    }

}
