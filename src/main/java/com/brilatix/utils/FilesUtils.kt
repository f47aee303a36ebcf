package com.brilatix.utils

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FilesUtils {

    /** A new, empty JPEG file in the app's pictures folder (its cache folder without a context). */
    fun createImageFile(context: Context?): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val directory = context?.getExternalFilesDir("Pictures") ?: context?.cacheDir
            ?: File(System.getProperty("java.io.tmpdir") ?: ".")
        directory.mkdirs()
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", directory)
    }
}
