/*
 * Answers module-specific feature questions by comparing the fixed literal "pike4" against
 * module-name string resources, and it reads the resource again on every access. Most flags check
 * containment, ignoring case. The splash flag, splash URL and splash delay instead require the
 * upper-cased literal to equal the resource exactly, so the two kinds of check can disagree when
 * the resource differs only in case.
 */
package com.brilatix.app.di.info

import android.content.Context
import com.brilatix.R
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import java.util.Locale
import javax.inject.Inject

class DefaultModuleCustomizationsProviderImpl @Inject constructor(
    private val context: Context
) : DefaultModuleCustomizationsProvider {

    override val hasCustomToS: Boolean
        get() {
            // Unlike the other flags, this one tests the hpp module-name resource. It succeeds
            // when that resource's text occurs anywhere inside the literal.
            return "pike4".contains(context.getString(R.string.module_name_hpp), true)
        }

    override val hasCustomSignup: Boolean
        get() {
            return "pike4".contains(context.getString(R.string.module_name_vornado), true)
        }

    override val hasCustomDataRequest: Boolean
        get() {
            return "pike4".contains(context.getString(R.string.module_name_vornado), true)
        }

    override val hasCustomShowLiveSafeSecondary: Boolean
        get() = "pike4".contains(context.getString(R.string.module_name_vornado), true)

    override val hasCustomZendeskEmail: Boolean
        get() = "pike4".contains(context.getString(R.string.module_name_vornado), true)


    override val hasCustomSplash: Boolean
        get() = "pike4".uppercase(Locale.ROOT) == context.getString(R.string.module_name_vornado)

    override val getCustomSplashGifUrl: String
        get() = if ("pike4".uppercase(Locale.ROOT) == context.getString(R.string.module_name_vornado)) {
            context.getString(R.string.vornado_logo_url)
        } else {
            ""
        }

    override val getSplashDelay: Long
        get() = if ("pike4".uppercase(Locale.ROOT) == context.getString(R.string.module_name_vornado)) {
            VORNADO_SPLASH_DELAY
        } else {
            SPLASH_DELAY
        }

    override val getSupportEmail: String
        get() = "support@company.example"

    companion object {
        private const val VORNADO_SPLASH_DELAY = 2800L
        private const val SPLASH_DELAY = 500L
    }
}
