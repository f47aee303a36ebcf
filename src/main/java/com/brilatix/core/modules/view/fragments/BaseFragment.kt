package com.brilatix.core.modules.view.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.primarycolorprovider.PrimaryColorProvider
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import javax.inject.Inject

/**
 * The fragment side of an MVP screen: it injects itself, inflates [layoutId], binds the view to its
 * presenter, applies the building's fonts and colours and hands the back button to
 * [handleBackButtonClick].
 */
abstract class BaseFragment<P : BasePresenter, V : BaseView> : Fragment(), BaseView {

    @Inject
    lateinit var presenter: P

    @Inject
    lateinit var fontsProvider: FontsProvider

    @Inject
    lateinit var colorsProvider: ColorsProvider

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var primaryColorProvider: PrimaryColorProvider

    abstract val layoutId: Int

    abstract fun getViewForBind(): V

    abstract fun injectDependencies()

    /** Whether the back button goes to [handleBackButtonClick] while this fragment is shown. */
    open val subscribeToBackPressedDispatcher: Boolean = true

    val primaryColor: Int
        get() = primaryColorProvider.getPrimaryColor()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!handleBackButtonClick()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (subscribeToBackPressedDispatcher) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }
        presenter.bindView(getViewForBind())
        applyFonts()
        applyColors()
        presenter.onViewCreated()
        // Screens postpone their enter transition in onCreate; it starts once the first layout is done.
        view.post {
            startPostponedEnterTransition()
            activity?.startPostponedEnterTransition()
        }
    }

    override fun onDestroyView() {
        presenter.unbindView()
        super.onDestroyView()
    }

    /** Returns true when the back press was handled here; by default it pops this screen. */
    open fun handleBackButtonClick(): Boolean {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
        return true
    }

    fun showActivityProgress(show: Boolean) {
        (activity as? BaseActivity)?.showActivityProgress(show, null)
    }

    fun isActivityProgressShown(): Boolean = (activity as? BaseActivity)?.isActivityProgressShown() == true

    fun setDarkSystemBar(lightStatusBar: Boolean) {
        val window = activity?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    fun setStatusBarColor(color: Int) {
        activity?.window?.statusBarColor = color
    }

    /** Shows [fragment] in the activity's container, on the back stack when [addToBackStack]. */
    fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        (activity as? BaseActivity)?.navigateToFragment(fragment, addToBackStack)
    }

    /** Starts the postponed shared-element transition once [view] is laid out. */
    fun executeTransitionAnimation(view: View) {
        if (ViewCompat.isLaidOut(view)) {
            startPostponedEnterTransition()
        } else {
            view.post { startPostponedEnterTransition() }
        }
    }

    override fun applyFonts() {}

    override fun applyColors() {}

    override fun showLoading() {}

    override fun hideLoading() {}
}
