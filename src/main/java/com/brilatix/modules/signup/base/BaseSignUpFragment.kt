/*
 * Base for sign up screens: it holds back the enter transition when created and calls
 * setDarkSystemBar with lightStatusBar set on every resume. It also wires the layout's cancel
 * view. A click on cancel is first offered to back-button handling, and the host activity is
 * finished only when that handling returns false. The fonts and colors for the cancel view come
 * from the shared providers.
 */
package com.brilatix.modules.signup.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.brilatix.R
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews

abstract class BaseSignUpFragment<PresenterType : BasePresenter, ViewType : BaseView> : BaseToolbarFragment<PresenterType, ViewType>() {

    protected var localizedStrings: Map<String, String>? = null
    private var cancelMenuItem: MenuItem? = null

    // Cancel button of the current sign up page layout
    private val cancel: TextView
        get() = requireView().findViewById(R.id.cancel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds back the fragment's enter transition until startPostponedEnterTransition is called
        // for it.
        postponeEnterTransition()
    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(lightStatusBar = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cancel view is found through requireView, so it can only be reached once the
        // fragment's view exists, as it does here.
        cancel.setOnClickListener { if (!handleBackButtonClick()) activity?.finish() }
    }

    override fun applyFonts() {
        val bodyFont = fontsProvider.getBodyFont()
        bodyFont.applyToViews(cancel)
    }

    override fun applyColors() {
        val buttonTextColor = colorsProvider.defaultTextColor
        buttonTextColor.setColorToViews(cancel)
        // The back icon takes the same default text color as the cancel text.
        setBackIconColorId(colorsProvider.defaultTextColor)
    }

}
