/*
 * Exposes the component factory, so a caller can build LiftoffMainComponent itself.
 */
package com.brilatix.liftoff.modules.liftoffmain.di

interface LiftoffMainInjectionProvider {
    fun requestLiftoffMainComponent(): LiftoffMainComponent.Factory
}
