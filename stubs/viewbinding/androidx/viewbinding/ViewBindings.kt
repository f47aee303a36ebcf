/*
 * Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding, which can't be had
 * here): the one lookup the generated-binding style code calls.
 */
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

object ViewBindings {

    /** The first view with [id] among [rootView]'s children (and their descendants), not [rootView] itself. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? {
        val group = rootView as? ViewGroup ?: return null
        for (i in 0 until group.childCount) {
            group.getChildAt(i).findViewById<T>(id)?.let { return it }
        }
        return null
    }
}
