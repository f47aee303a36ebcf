/*
 * Declares read-only white-label switches; the get-prefixed members carry values (splash GIF URL,
 * splash delay, support email) rather than flags.
 */
package com.brilatix.core.di

/** White-label switches of the app's module. */
interface DefaultModuleCustomizationsProvider {
    val hasCustomToS: Boolean
    val hasCustomSignup: Boolean
    val hasCustomDataRequest: Boolean
    val hasCustomShowLiveSafeSecondary: Boolean
    val hasCustomZendeskEmail: Boolean
    val hasCustomSplash: Boolean
    val getCustomSplashGifUrl: String
    val getSplashDelay: Long
    val getSupportEmail: String
}
