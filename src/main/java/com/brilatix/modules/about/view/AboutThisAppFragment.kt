/*
 * Shows the installed app's version name on a screen whose toolbar back arrow closes the whole
 * host activity.
 */
package com.brilatix.modules.about.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.brilatix.R

/** The app's name and version. */
class AboutThisAppFragment : Fragment(R.layout.fragment_about_this_app) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishes the host activity instead of popping this fragment, and does nothing when the
        // fragment is detached.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.finish() }
        val context = requireContext()
        // A null versionName is formatted as an empty string.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        view.findViewById<TextView>(R.id.about_app_version).text = getString(R.string.about_app_version, versionName)
    }
}
