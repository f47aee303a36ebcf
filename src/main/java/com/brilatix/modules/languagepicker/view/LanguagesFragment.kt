/*
 * Screen that lists languages and marks the default one. Its presenter pushes data through the
 * contract methods: setLanguages submits the list to the adapter, and setDefaultLanguageCode
 * forwards the code for marking. Dependencies come from a Dagger component built lazily from the
 * application component. Fonts, colours and the localized heading are applied to the title view.
 */
package com.brilatix.modules.languagepicker.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.languagepicker.adapter.LanguagesAdapter
import com.brilatix.modules.languagepicker.contract.LanguagesContract
import com.brilatix.modules.languagepicker.di.DaggerLanguagesComponent
import com.brilatix.modules.languagepicker.di.LanguagesComponent
import com.brilatix.modules.languagepicker.presenter.LanguagesPresenter
import com.brilatix.utils.extensions.addDividerItemDecoration

open class LanguagesFragment : BaseToolbarFragment<LanguagesPresenter, LanguagesContract.View>(), LanguagesContract.View {

    companion object {
        fun getInstance() = LanguagesFragment()
    }

    /**
     * The toolbar id comes from a different R class than the layout.
     */
    override val toolbarId = com.pikefour.R.id.toolbar

    override val layoutId = R.layout.fragment_languages

    /**
     * Built on first access; it needs an attached activity whose application is an HqoApplication,
     * or the cast throws.
     */
    private val component: LanguagesComponent by lazy {
        DaggerLanguagesComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }
    /**
     * Created lazily through a factory that receives this fragment.
     */
    private val languagesAdapter: LanguagesAdapter by lazy(LanguagesAdapterFactory(this))

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the view hierarchy exists before the adapter and
        // dividers are attached.
        with(requireView().findViewById<RecyclerView>(R.id.languages_list)) {
            adapter = languagesAdapter
            addDividerItemDecoration()
        }
    }

    override fun applyFonts() {
        fontsProvider.bodyBoldFont.applyToViews(
            requireView().findViewById(R.id.title)
        )
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.title)
        )
    }

    override fun getViewForBind(): LanguagesContract.View = this

    override fun setLanguages(languages: List<Language>) {
        languagesAdapter.submitList(languages)
    }

    override fun setDefaultLanguageCode(languageCode: String?) {
        // A null code is passed through unchanged; the adapter decides how a null code is shown.
        languagesAdapter.setDefaultLanguage(languageCode)
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * This key must match the one read in setLocalization; if the map lacks it, the title text
     * becomes null.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf("auth_Auth_select_one")
    }

    override fun setLocalization(texts: Map<String, String>) {
        requireView().findViewById<TextView>(R.id.title)?.apply {
            text = texts["auth_Auth_select_one"]
        }
    }
}
