/*
 * Declares a source of WarningComponent instances, each built for the given fragment.
 */
package com.brilatix.liftoff.modules.warning.di

import com.brilatix.liftoff.modules.warning.view.WarningFragment

internal interface WarningComponentProvider {

    fun provideWarningComponent(
        fragment: WarningFragment
    ): WarningComponent
}
