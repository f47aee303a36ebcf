/*
 * Puts the local log's lines, joined by newlines, into one text view; they are read once per view
 * creation and not updated afterwards.
 */
package com.brilatix.modules.locallogger.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R
import logging.Log

/** Shows the lines of the app's local log ([Log]). */
class LocalLoggerScreen : Fragment(R.layout.screen_local_logger) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.local_logger_text).text = Log.lines().joinToString("\n")
    }
}
