/*
 * Defines a screen-scoped Dagger component that depends on AppComponent and installs
 * CallInProgressModule. Its factory takes the app component and the fragment, and inject fills the
 * fragment's @Inject members.
 */
package com.brilatix.liftoff.modules.callinprogress.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.callinprogress.view.CallInProgressFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CallInProgressModule::class])
interface CallInProgressComponent {

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance
            fragment: CallInProgressFragment
        ): CallInProgressComponent
    }

    fun inject(fragment: CallInProgressFragment)
}
