package com.brilatix.mobileaccess.modules._switch.child

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.mobileaccess.R

abstract class BaseChildFragment(
    @LayoutRes contentLayoutId: Int,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : Fragment(contentLayoutId) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.title),
            requireView().findViewById<TextView>(R.id.description)
        )
        colorsProvider.defaultTextColor
            .setColorToViews(requireView().findViewById<TextView>(R.id.description))
    }
}
