/*
 * Answers the page's file-input requests: each open call keeps the page's callback and launches a
 * content picker, and the picker's result goes back through that callback exactly once. Both
 * pickers are registered when the router is built, as the Activity Result API needs registration
 * early in the fragment's life.
 */
package com.brilatix.modules.microfrontend.router

import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.brilatix.modules.microfrontend.contract.MicroFrontendContract
import com.brilatix.modules.microfrontend.view.MicroFrontendFragment
import javax.inject.Inject

/** Picks files for the page's file inputs; the page gets the chosen files, or null when none were chosen. */
class MicroFrontendRouter @Inject constructor(
    fragment: MicroFrontendFragment
) : MicroFrontendContract.Router {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val singleFileChooser =
        fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> deliver(listOfNotNull(uri)) }

    private val multipleFilesChooser =
        fragment.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> deliver(uris.orEmpty()) }

    override fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, mimeType: String) {
        hold(filePathCallback)
        singleFileChooser.launch(mimeType)
    }

    override fun openMultipleFilesChooser(filePathCallback: ValueCallback<Array<Uri>>?, mimeType: String) {
        hold(filePathCallback)
        multipleFilesChooser.launch(mimeType)
    }

    private fun hold(callback: ValueCallback<Array<Uri>>?) {
        // A callback that is still waiting gets null first, which cancels its request for WebView
        // instead of leaving it unanswered.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
    }

    private fun deliver(uris: List<Uri>) {
        // An empty pick is sent as null, which WebView takes as a cancelled request; for example,
        // a dismissed single picker gives a null uri, and listOfNotNull turns that into an empty
        // list. Clearing the field keeps a later result from answering twice.
        filePathCallback?.onReceiveValue(uris.takeIf { it.isNotEmpty() }?.toTypedArray())
        filePathCallback = null
    }
}
