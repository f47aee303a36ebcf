/*
 * Lists the languages from two parallel string arrays and marks the stored or device language. A
 * tap stores the pick, applies it, refetches the localization and closes the picker once that
 * succeeds. Every view call goes through the nullable view, so it does nothing after unbindView or
 * when the bound view does not implement the contract.
 */
package com.brilatix.modules.languagepicker.presenter

import android.content.Context
import android.content.SharedPreferences
import com.brilatix.R
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.languagepicker.contract.LanguagesContract
import com.brilatix.services.LocalizationRepository
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject
import locale.LocaleHelper
import timber.log.Timber

/** The languages the app's texts come in; a picked one is stored as "selected_language" and its texts are fetched. */
class LanguagesPresenter @Inject constructor(
    private val context: Context,
    private val router: LanguagesContract.Router,
    private val sharedPreferences: SharedPreferences,
    private val localizationRepository: LocalizationRepository,
    private val localizationProvider: LocalizedStringsProvider
) : LanguagesContract.Presenter {

    private var view: LanguagesContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? LanguagesContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        val codes = context.resources.getStringArray(R.array.language_codes)
        val names = context.resources.getStringArray(R.array.language_names)
        // zip pairs codes and names by index and stops at the shorter array, so codes [en, de]
        // with names [English] give one entry.
        view?.setLanguages(codes.zip(names) { code, name -> Language(code, name) })
        view?.setDefaultLanguageCode(selectedLanguageCode())
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    override fun handleLanguageClick(language: Language) {
        // apply() updates the in-memory preferences at once and writes to disk later, so reads
        // right after this in the same process already see the new pick.
        sharedPreferences.edit().putString(SELECTED_LANGUAGE, Gson().toJson(language)).apply()
        LocaleHelper.applyLocale(context)
        view?.setDefaultLanguageCode(language.languageCode)
        // On success the router leaves; on failure the error is only logged and the picker stays
        // open with the new language marked.
        localizationRepository.loadLocalization()
            .withDefaultProgressObserver(view)
            .subscribe({ router.finish() }, { Timber.e(it) })
    }

    /**
     * Falls back to the device locale's language, for example en for en_US, when nothing is
     * stored.
     */
    private fun selectedLanguageCode(): String =
        sharedPreferences.getString(SELECTED_LANGUAGE, null)
            ?.let { Gson().fromJson(it, Language::class.java)?.languageCode }
            ?: Locale.getDefault().language

    private companion object {
        const val SELECTED_LANGUAGE = "selected_language"
    }
}
