/*
 * Dagger wiring for the community forum post details screen. The component takes the app-wide
 * graph plus the fragment itself and injects the fragment. The module maps the contract's router
 * interface to its concrete class.
 */
package com.brilatix.modules.communityforumpost.details.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.communityforumpost.details.contract.CommunityForumPostContract
import com.brilatix.modules.communityforumpost.details.router.CommunityForumPostRouter
import com.brilatix.modules.communityforumpost.details.view.CommunityForumPostFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CommunityForumPostModule::class])
interface CommunityForumPostComponent {

    fun inject(fragment: CommunityForumPostFragment)

    @Component.Factory
    interface Factory {
        // The fragment is bound as an instance so that CommunityForumPostRouter, which takes it in
        // its constructor, can be built.
        fun create(appComponent: AppComponent, @BindsInstance fragment: CommunityForumPostFragment): CommunityForumPostComponent
    }
}

@Module
abstract class CommunityForumPostModule {
    @Binds
    abstract fun bindRouter(router: CommunityForumPostRouter): CommunityForumPostContract.Router
}
