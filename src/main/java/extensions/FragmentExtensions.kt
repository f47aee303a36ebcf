package extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Replaces the fragment in [containerId], carrying [sharedElements] (view to transition name) over. */
fun replaceFragment(
    activity: FragmentActivity,
    containerId: Int,
    fragment: Fragment,
    sharedElements: Map<View, String>,
    addToBackStack: Boolean = false
) {
    activity.supportFragmentManager.beginTransaction().apply {
        setReorderingAllowed(true)
        sharedElements.forEach { (view, name) -> addSharedElement(view, name) }
        replace(containerId, fragment)
        if (addToBackStack) addToBackStack(null)
    }.commit()
}

object FragmentTransactionHelper {

    /** Shows [fragment] in [containerId] under [tag], replacing what was there. */
    fun showFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String, addToBackStack: Boolean) {
        activity.supportFragmentManager.beginTransaction().apply {
            replace(containerId, fragment, tag)
            if (addToBackStack) addToBackStack(tag)
        }.commit()
    }
}
