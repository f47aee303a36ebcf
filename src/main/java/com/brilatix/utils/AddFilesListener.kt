package com.brilatix.utils

/** Receives the source the user picked for a new file: the camera or the gallery. */
interface AddFilesListener {
    fun onCameraSelected()

    fun onGallerySelected()
}
