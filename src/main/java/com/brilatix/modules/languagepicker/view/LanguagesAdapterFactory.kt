package com.brilatix.modules.languagepicker.view

import com.brilatix.modules.languagepicker.adapter.LanguagesAdapter

/** Builds the fragment's adapter on first use, once the fragment is injected. */
class LanguagesAdapterFactory(private val fragment: LanguagesFragment) : () -> LanguagesAdapter {

    override fun invoke(): LanguagesAdapter =
        LanguagesAdapter(fragment.fontsProvider, fragment.colorsProvider) { fragment.presenter.handleLanguageClick(it) }
}
