/*
 * Declares a source of the factory that creates WarningComponent.
 */
package com.brilatix.liftoff.modules.warning.di

internal interface WarningInjectionsProvider {

    fun requestWarningComponent(): WarningComponent.Factory
}
