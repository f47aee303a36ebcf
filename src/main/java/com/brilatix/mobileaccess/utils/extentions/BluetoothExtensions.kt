package com.brilatix.mobileaccess.utils.extentions

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

fun Fragment.isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

/** The system's dialog that asks to turn Bluetooth on. */
fun Fragment.showDialogEnableBluetooth() = startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))

/** This app's page in the system settings, where its permissions are changed. */
fun Context.openAppSettings(fragment: Fragment) = fragment.startActivity(
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
)
