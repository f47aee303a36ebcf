/*
 * Answers permission questions through ContextCompat, comparing each result with
 * PERMISSION_GRANTED.
 */
package com.brilatix.mobileaccess.utils.extentions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Whether the app may use location in the background (below Android 10 any location grant allows it). */
fun Context.isBackgroundLocationPermissionGranted(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From Android 10 background location is a permission of its own; below that, fine
        // location stands in for it.
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

/**
 * True only for precise location; coarse location alone gives false.
 */
fun Context.isFineLocationPermissionGranted(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
