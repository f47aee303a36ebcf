/*
 * Declares access to the factory that creates CallInProgressComponent instances.
 */
package com.brilatix.liftoff.modules.callinprogress.di

interface CallInProgressInjectionsProvider {

    fun requestCallInProgressComponent(): CallInProgressComponent.Factory
}
