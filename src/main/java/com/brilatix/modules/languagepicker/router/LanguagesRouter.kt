package com.brilatix.modules.languagepicker.router

import com.brilatix.modules.languagepicker.contract.LanguagesContract
import com.brilatix.modules.languagepicker.view.LanguagesFragment
import javax.inject.Inject

class LanguagesRouter @Inject constructor(
    private val fragment: LanguagesFragment
) : LanguagesContract.Router {

    /** Back to the screen that opened the picker; a picker alone in its activity closes it. */
    override fun finish() {
        if (!fragment.isAdded) return
        fragment.handleBackButtonClick()
    }
}
