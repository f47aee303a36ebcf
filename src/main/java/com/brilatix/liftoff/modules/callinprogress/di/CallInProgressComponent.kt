package com.brilatix.liftoff.modules.callinprogress.di

import com.brilatix.liftoff.modules.callinprogress.view.CallInProgressFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [CallInProgressModule::class])
interface CallInProgressComponent {

    /**
     * The fragment is bound as an instance, so CallInProgressRouter can receive it by injection.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance
            fragment: CallInProgressFragment
        ): CallInProgressComponent
    }

    fun inject(fragment: CallInProgressFragment)
}
