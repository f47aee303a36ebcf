/*
 * Implemented by the application context, which the fragment casts to get its
 * LiftoffMainComponent.
 */
package com.brilatix.liftoff.modules.liftoffmain.di

import com.brilatix.liftoff.modules.liftoffmain.view.LiftoffMainFragment

interface LiftoffMainComponentProvider {
    fun provideLiftoffMainComponent(fragment: LiftoffMainFragment): LiftoffMainComponent
}
