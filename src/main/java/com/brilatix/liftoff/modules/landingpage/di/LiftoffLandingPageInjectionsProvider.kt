/*
 * Exposes the Dagger factory from which landing page components get built.
 */
package com.brilatix.liftoff.modules.landingpage.di

interface LiftoffLandingPageInjectionsProvider {

    fun requestLiftoffLandingPageComponent(): LiftoffLandingPageComponent.Factory
}
