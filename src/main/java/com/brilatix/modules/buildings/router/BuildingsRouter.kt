/*
 * Restarts the app in MainActivity after a building change and carries the theme bitmaps and a
 * navigation flag as extras.
 */
package com.brilatix.modules.buildings.router

import android.content.Intent
import android.graphics.Bitmap
import com.brilatix.modules.buildings.contract.BuildingsContract
import com.brilatix.modules.buildings.view.BuildingsFragment
import com.brilatix.modules.main.view.MainActivity
import javax.inject.Inject

class BuildingsRouter @Inject constructor(
    private val fragment: BuildingsFragment
) : BuildingsContract.Router {

    /** Restarts the app's main screen on its splash, which loads the new default building. */
    override fun openSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?) {
        // Does nothing when the fragment is detached.
        val activity = fragment.activity ?: return
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot return to
        // the picker. The bitmaps travel as Parcelable extras, null values included.
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(HANDLE_NAVIGATION_COMMAND, true)
                .putExtra(BACKGROUND_BITMAP, backgroundBitmap)
                .putExtra(LOGO_BITMAP, logoBitmap)
        )
    }

    /**
     * These strings are the extras' keys, so the receiving side must use them exactly as written.
     */
    private companion object {
        const val HANDLE_NAVIGATION_COMMAND = "handle_navigation_command"
        const val BACKGROUND_BITMAP = "backroundBitmap"
        const val LOGO_BITMAP = "logoBitmap"
    }
}
