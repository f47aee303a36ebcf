package com.brilatix.utils

import android.view.View
import android.widget.AdapterView

/** An [AdapterView.OnItemSelectedListener] whose callbacks do nothing unless overridden. */
interface OnItemSelectedListenerAdapter : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {}

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
