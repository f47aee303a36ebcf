/*
 * Declares one call that returns a CallInProgressComponent built for the given fragment.
 */
package com.brilatix.liftoff.modules.callinprogress.di

import com.brilatix.liftoff.modules.callinprogress.view.CallInProgressFragment

interface CallInProgressComponentProvider {

    fun provideCallInProgressComponent(fragment: CallInProgressFragment): CallInProgressComponent
}
