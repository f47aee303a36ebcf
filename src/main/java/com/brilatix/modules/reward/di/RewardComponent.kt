/*
 * Screen-scoped Dagger component on AppComponent for the reward screen; the factory binds the
 * RewardFragment instance and inject fills its fields.
 */
package com.brilatix.modules.reward.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.reward.view.RewardFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface RewardComponent {

    fun inject(fragment: RewardFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: RewardFragment): RewardComponent
    }
}
