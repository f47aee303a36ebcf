package extensions

import androidx.fragment.app.Fragment

object BundleExtras {

    /** Builds [second] when [useSecond] is set, else [first]; only the chosen one is made. */
    fun chooseFragment(first: () -> Fragment, second: () -> Fragment, useSecond: Boolean): Fragment =
        if (useSecond) second() else first()
}
