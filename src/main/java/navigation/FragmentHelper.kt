package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brilatix.R
import com.brilatix.core.modules.view.BaseActivity

/** Puts screens into an activity's fragment container (`fragmentContainerId` of a [BaseActivity]). */
object FragmentHelper {

    fun replaceFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId(activity), fragment)
            .commit()
    }

    /** Shows [fragment] on top of the current one; Back returns to it. */
    fun show(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId(activity), fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    fun addFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .add(containerId(activity), fragment)
            .commit()
    }

    private fun containerId(activity: FragmentActivity) = (activity as? BaseActivity)?.fragmentContainerId ?: R.id.container
}
