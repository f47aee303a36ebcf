/*
 * Shared dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package com.brilatix.modules.articleview.view

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
