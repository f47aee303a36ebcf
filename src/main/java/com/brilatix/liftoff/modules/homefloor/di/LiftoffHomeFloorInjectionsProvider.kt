/*
 * Exposes the Dagger factory from which home floor components get built.
 */
package com.brilatix.liftoff.modules.homefloor.di

interface LiftoffHomeFloorInjectionsProvider {

    fun requestLiftoffHomeFloorComponent(): LiftoffHomeFloorComponent.Factory
}
