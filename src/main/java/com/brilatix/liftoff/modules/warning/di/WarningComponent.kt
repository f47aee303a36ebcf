/*
 * Builds the warning screen's object graph from WarningModule. create takes the AppComponent and
 * the WarningFragment, binding the fragment so injected classes can receive it, and inject fills
 * the fragment's members.
 */
package com.brilatix.liftoff.modules.warning.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.warning.view.WarningFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(
    dependencies = [AppComponent::class],
    modules = [
        WarningModule::class
    ]
)
internal interface WarningComponent {

    @Component.Factory
    fun interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance
            fragment: WarningFragment
        ): WarningComponent
    }

    fun inject(fragment: WarningFragment)

}
