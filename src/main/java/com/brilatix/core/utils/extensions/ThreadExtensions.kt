/*
 * Main-thread dispatch through one lazily made main-looper Handler: runOnMainThread runs inline
 * when already on main, while scheduleOnMainThread always posts.
 */
package com.brilatix.core.utils.extensions

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun runOnMainThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
}

fun scheduleOnMainThread(runnable: Runnable, delayMillis: Long) {
    mainHandler.postDelayed(runnable, delayMillis)
}
