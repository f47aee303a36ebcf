/*
 * Gives the toolbar its back icon and click handler before the base fragment's setup runs. It
 * tints the icon with a colour that may be set before or after the view exists.
 */
package com.brilatix.core.modules.view.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.brilatix.core.R
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView

/** A screen with a toolbar ([toolbarId]) whose navigation icon goes back. */
abstract class BaseToolbarFragment<P : BasePresenter, V : BaseView> : BaseFragment<P, V>() {

    abstract val toolbarId: Int

    /** The colour of the back icon; null keeps the icon's own. */
    private var backIconColorId: Int? = null

    open fun getBackIconResId(): Int = R.drawable.ic_back

    /**
     * Before the view exists, this only stores the colour; onViewCreated applies it.
     */
    fun setBackIconColorId(color: Int) {
        backIconColorId = color
        tintBackIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Toolbar>(toolbarId)?.apply {
            // mutate gives this toolbar its own drawable state, so the tint does not change other
            // users of the same icon.
            navigationIcon = ContextCompat.getDrawable(context, getBackIconResId())?.mutate()
            // The result of handleBackButtonClick is ignored here; by default it pops the back
            // stack or finishes the activity.
            setNavigationOnClickListener { handleBackButtonClick() }
        }
        tintBackIcon()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun tintBackIcon() {
        val color = backIconColorId ?: return
        // The stored value is used directly as a colour int.
        view?.findViewById<Toolbar>(toolbarId)?.navigationIcon?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
