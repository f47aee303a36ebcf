/*
 * Performs the settings screen's navigation through the injected SettingsFragment. The language
 * picker, licenses and password update are pushed onto the back stack. The terms and privacy
 * policy open their URL strings with ACTION_VIEW. openAuthorization starts MainActivity with
 * goToEmail set and showTokenExpiredDialog cleared.
 */
package com.brilatix.modules.settings.router

import android.content.Intent
import android.net.Uri
import com.brilatix.R
import com.brilatix.modules.languagepicker.view.LanguagesFragment
import com.brilatix.modules.main.view.MainActivity
import com.brilatix.modules.opensourcelicenses.view.OpenSourceLicensesFragment
import com.brilatix.modules.settings.contract.SettingsContract
import com.brilatix.modules.settings.view.SettingsFragment
import com.brilatix.modules.updatepassword.view.UpdatePasswordFragment
import javax.inject.Inject

class SettingsRouter @Inject constructor(
    private val fragment: SettingsFragment
) : SettingsContract.Router {

    override fun openSelectLanguage() {
        fragment.navigateToFragment(LanguagesFragment.getInstance(), addToBackStack = true)
    }

    override fun openTermsService() = openUrl(fragment.getString(R.string.terms_conditions_url))

    override fun openPrivacyPolicy() = openUrl(fragment.getString(R.string.privacy_policy_url))

    override fun openOssLicenses() {
        fragment.navigateToFragment(OpenSourceLicensesFragment.getInstance(), addToBackStack = true)
    }

    override fun openUpdatePassword() {
        fragment.navigateToFragment(UpdatePasswordFragment.newInstance(), addToBackStack = true)
    }

    override fun openAuthorization() {
        MainActivity.startActivity(fragment.activity, goToEmail = true, showTokenExpiredDialog = false)
    }

    /**
     * Both URL rows share this helper; the URLs come from string resources, so changing them needs
     * no code change.
     */
    private fun openUrl(url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
