/*
 * Builds the create-post screen's graph. The factory takes the app-wide component and binds the
 * fragment instance, and the module binds the concrete router to the contract's Router, so the
 * presenter is injected with the interface while the router receives the fragment.
 */
package com.brilatix.modules.communityforumpost.create.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.communityforumpost.create.contract.CommunityForumCreatePostContract
import com.brilatix.modules.communityforumpost.create.router.CommunityForumCreatePostRouter
import com.brilatix.modules.communityforumpost.create.view.CommunityForumCreatePostFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CommunityForumCreatePostModule::class])
interface CommunityForumCreatePostComponent {

    fun inject(fragment: CommunityForumCreatePostFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: CommunityForumCreatePostFragment): CommunityForumCreatePostComponent
    }
}

@Module
abstract class CommunityForumCreatePostModule {
    @Binds
    abstract fun bindRouter(router: CommunityForumCreatePostRouter): CommunityForumCreatePostContract.Router
}
