/*
 * Wires the privacy and security screen. The toolbar's back arrow finishes the host activity, and
 * two rows open the policy and terms URLs with ACTION_VIEW. A switch mirrors one boolean kept in a
 * private SharedPreferences file.
 */
package com.brilatix.modules.privacysecurity.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.brilatix.R

/**
 * Where the user reads how the app handles their data (the privacy policy and the terms) and switches the biometric
 * unlock that MainActivity asks for at start.
 */
class PrivacySecurityFragment : Fragment(R.layout.fragment_privacy_security) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.privacy_policy).setOnClickListener { openUrl(getString(R.string.privacy_policy_url)) }
        view.findViewById<View>(R.id.terms_of_service).setOnClickListener { openUrl(getString(R.string.terms_conditions_url)) }
        val biometricsPrefs = requireContext().getSharedPreferences(BIOMETRICS_PREFS, Context.MODE_PRIVATE)
        with(view.findViewById<SwitchCompat>(R.id.biometrics_toggle)) {
            // The saved value, false when never set, is applied before the listener is attached,
            // so restoring the switch writes nothing back.
            isChecked = biometricsPrefs.getBoolean(BIOMETRICS_ENABLED, false)
            setOnCheckedChangeListener { _, isChecked ->
                biometricsPrefs.edit().putBoolean(BIOMETRICS_ENABLED, isChecked).apply()
            }
        }
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private companion object {
        /**
         * File and key names of the stored flag; any other reader of the flag has to use the same
         * two strings.
         */
        const val BIOMETRICS_PREFS = "biometrics_prefs"
        const val BIOMETRICS_ENABLED = "biometrics_enabled"
    }
}
