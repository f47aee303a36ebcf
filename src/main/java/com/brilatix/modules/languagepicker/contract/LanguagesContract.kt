/*
 * Declares the language picker's roles: the view takes the language list and the code to mark, the
 * presenter takes a row tap, and the router adds nothing to the base router.
 */
package com.brilatix.modules.languagepicker.contract

import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface LanguagesContract {

    interface View : BaseView {

        fun setLanguages(languages: List<Language>)

        fun setDefaultLanguageCode(languageCode: String?)
    }

    interface Presenter : BasePresenter {

        fun handleLanguageClick(language: Language)
    }

    interface Router : BaseRouter
}
