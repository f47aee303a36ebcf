package com.brilatix.utils.gecinaiconsprovider

import android.content.Context
import com.brilatix.core.services.GecinaIconsProvider
import javax.inject.Inject

/** Gecina module icons: the drawable `ic_gecina_<name>` (lower case, non-letters as "_"), if the app has one. */
class GecinaIconsProviderImpl @Inject constructor(
    private val context: Context
) : GecinaIconsProvider {

    override fun getIcon(name: String): Int? {
        val resourceName = "ic_gecina_" + name.lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_')
        return context.resources.getIdentifier(resourceName, "drawable", context.packageName).takeIf { it != 0 }
    }
}
