package com.brilatix.modules.shuttle.routes.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brilatix.R

/** The shuttle module's first screen: the building's routes, with the activity's extras as their arguments. */
class ShuttleFragment : Fragment(R.layout.fragment_shuttle) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.shuttle_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.shuttle_container, RoutesFragment.newInstance(arguments))
                .commit()
        }
    }
}
