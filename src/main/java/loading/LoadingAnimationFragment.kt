/*
 * Shows an indeterminate progress spinner for one second, then replaces itself in the activity's
 * container with a SplashFragment that gets the same arguments. If the delay ends after the state
 * was saved, the swap waits for the next onResume, because a fragment transaction committed then
 * would throw.
 */
package loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.brilatix.modules.splash.view.SplashFragment
import navigation.FragmentHelper

/** A loading animation shown at start instead of the splash; it then hands its arguments on to the splash. */
class LoadingAnimationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context).apply { isIndeterminate = true }

    /**
     * Set only when the delay ended while the state was saved; onResume clears it before swapping.
     */
    private var pendingSplash = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.postDelayed({
            if (isAdded) {
                // Does nothing if the fragment was removed during the delay.
                if (isStateSaved) pendingSplash = true else showSplash()
            }
        }, ANIMATION_DURATION)
    }

    override fun onResume() {
        super.onResume()
        if (pendingSplash) {
            pendingSplash = false
            showSplash()
        }
    }

    private fun showSplash() {
        FragmentHelper.replaceFragment(requireActivity(), SplashFragment().apply { arguments = this@LoadingAnimationFragment.arguments })
    }

    companion object {
        private const val ANIMATION_DURATION = 1000L
    }
}
