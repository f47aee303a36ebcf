package com.brilatix.core.modules.primarycolorprovider

interface PrimaryColorProvider {
    /** The building theme's primary colour. */
    fun getPrimaryColor(): Int
}
