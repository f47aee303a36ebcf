/*
 * Lets a caller obtain a home floor component already bound to one specific fragment instance.
 */
package com.brilatix.liftoff.modules.homefloor.di

import com.brilatix.liftoff.modules.homefloor.view.LiftoffHomeFloorFragment

interface LiftoffHomeFloorComponentProvider {

    fun provideLiftoffHomeFloorComponent(fragment: LiftoffHomeFloorFragment): LiftoffHomeFloorComponent
}
