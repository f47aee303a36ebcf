package locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.widget.TextView
import androidx.annotation.StringRes
import com.brilatix.core.entities.localization.Language
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.IllegalFormatException
import java.util.Locale

/**
 * Applies the language the user picked (pref `selected_language`, a JSON [Language]) to contexts
 * and resources; without a picked language the device language stays.
 */
object LocaleHelper {

    private const val KEY_SELECTED_LANGUAGE = "selected_language"

    /** The picked language's locale, or null when none is picked. */
    fun getSelectedLocale(context: Context): Locale? {
        val json = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString(KEY_SELECTED_LANGUAGE, null) ?: return null
        val language = try {
            Gson().fromJson(json, Language::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        return language?.languageCode?.takeIf { it.isNotBlank() }?.let { Locale.forLanguageTag(it) }
    }

    /** A context whose resources use the picked language. */
    fun wrap(context: Context): Context {
        val locale = getSelectedLocale(context) ?: return context
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration).apply { setLocale(locale) }
        return context.createConfigurationContext(configuration)
    }

    /** Switches [context]'s resources to the picked language. */
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context) {
        val locale = getSelectedLocale(context) ?: return
        val resources = context.resources
        if (resources.configuration.locales[0] == locale) return
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration).apply { setLocale(locale) }
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun updateLocale(context: Context) = applyLocale(context)

    fun validateContextLocaleAndReloadIfNeeded(context: Context) = applyLocale(context)

    fun setLocalizedText(@StringRes textRes: Int, textView: TextView) {
        applyLocale(textView.context)
        textView.text = textView.context.getString(textRes)
    }

    fun resourceString(@StringRes textRes: Int, resources: Resources): String = resources.getString(textRes)

    fun readString(typedArray: TypedArray, index: Int): String? = typedArray.getString(index)

    /** The string [textRes] formatted with [args]; null when they do not fit its format. */
    fun formatString(args: Array<Any?>, @StringRes textRes: Int, context: Context): String? = try {
        context.getString(textRes, *args)
    } catch (e: IllegalFormatException) {
        null
    }
}
