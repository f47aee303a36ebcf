package com.brilatix.core.services

/** Drawable resource of a Gecina module icon by its name; null when there is none. */
interface GecinaIconsProvider {
    fun getIcon(name: String): Int?
}
