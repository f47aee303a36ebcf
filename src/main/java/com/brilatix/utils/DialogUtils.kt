/*
 * Shows the app's generic error alert, with a title, a message and an OK button that only closes
 * it.
 */
package com.brilatix.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.brilatix.R

object DialogUtils {

    fun showCommonErrorDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.utils_common_error_title)
            .setMessage(R.string.utils_common_error_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
