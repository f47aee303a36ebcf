/*
 * Lets a caller obtain a landing page component already bound to one specific fragment instance.
 */
package com.brilatix.liftoff.modules.landingpage.di

import com.brilatix.liftoff.modules.landingpage.view.LiftoffLandFragment

interface LiftoffLandingPageComponentProvider {

    fun provideLiftoffLandingPageComponent(fragment: LiftoffLandFragment): LiftoffLandingPageComponent
}
