/*
 * Hosts the filters screen. On a fresh launch it reads two parcelable lists from the intent
 * extras, the selected filter categories and the selected content types, and passes them to
 * FiltersFragment.newInstance. It then shows that fragment through FragmentHelper. The base
 * context is wrapped for locale, the locale is reapplied before each view is created, and
 * SecureWindowUtil decides the secure-window flag.
 */
package com.brilatix.modules.filters.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import navigation.FragmentHelper
import security.SecureWindowUtil

/**
 * Covers the untyped getParcelableArrayList calls used on older API levels and for the content
 * types.
 */
@Suppress("DEPRECATION")
class FiltersActivity : BaseActivity() {

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val extras = intent?.extras
            // Null when the intent carries no extras, in which case both lists handed to the
            // fragment are null.
            val selectedFilterCategories = if (extras != null) {
                // The typed getter is only used above API level 33
                if (Build.VERSION.SDK_INT > 33) {
                    extras.getParcelableArrayList(
                        SELECTED_FILTER_CATEGORIES_ARG_KEY,
                        ModulesFilterCategory::class.java
                    )
                } else {
                    extras.getParcelableArrayList<ModulesFilterCategory>(SELECTED_FILTER_CATEGORIES_ARG_KEY)
                }
            } else {
                null
            }

            val fragment = FiltersFragment.newInstance(
                selectedFilterCategories,
                extras?.getParcelableArrayList(SELECTED_FILTER_CONTENT_TYPES_ARG_KEY)
            )
            FragmentHelper.show(this, fragment)
        }
    }

    /**
     * Applying the locale before delegating makes every inflated view use the wrapped locale
     * settings.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        const val SELECTED_FILTER_CATEGORIES_ARG_KEY = "selected_filter_categories"
        const val SELECTED_FILTER_CONTENT_TYPES_ARG_KEY = "selected_filter_content_types"
    }
}
