/*
 * Hosts the farm list screen. On a fresh launch it copies four values from the launching intent's
 * extras into the arguments of a new FarmListFragment, then shows that fragment through
 * FragmentHelper. The base context is wrapped in LocaleContextWrapper, and the locale is applied
 * again before each view is created. SecureWindowUtil decides the secure-window flag.
 */
package com.brilatix.modules.farms.list

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.os.bundleOf
import com.brilatix.core.modules.view.BaseActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import navigation.FragmentHelper
import security.SecureWindowUtil

class FarmListActivity : BaseActivity() {

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when restoring saved state, so the fragment is built from the intent only on the
        // first creation.
        if (savedInstanceState == null) {
            // If the intent has no extras at all, no fragment is shown.
            intent.extras?.apply {
                val fragment = FarmListFragment().apply {
                    val list = getSerializable(FARM_LIST_KEY)
                    // A missing key gives 0 for the position and null for the list and both
                    // strings, and these values are passed on unchanged.
                    val selectedItemPosition =  getInt(SELECTED_ITEM_POSITION_KEY)
                    val backButtonValue = getString(BACK_BUTTON_VALUE_KEY)
                    val toolbarTitleValue = getString(TOOLBAR_TITLE_VALUE_KEY)

                    arguments = bundleOf(FARM_LIST_KEY to list,
                        SELECTED_ITEM_POSITION_KEY to selectedItemPosition,
                        BACK_BUTTON_VALUE_KEY to backButtonValue,
                        TOOLBAR_TITLE_VALUE_KEY to toolbarTitleValue)
                }
                // The qualified this is needed because inside apply the receiver is the extras
                // Bundle, not the activity.
                FragmentHelper.show(this@FarmListActivity, fragment)
            }
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * These keys name both the intent extras and the fragment arguments, so callers must use
         * these same constants.
         */
        const val FARM_LIST_KEY = "farms_list"
        const val SELECTED_ITEM_POSITION_KEY = "selected_farm_position"
        const val BACK_BUTTON_VALUE_KEY = "back_button_value"
        const val TOOLBAR_TITLE_VALUE_KEY = "toolbar_title_value"
    }
}
