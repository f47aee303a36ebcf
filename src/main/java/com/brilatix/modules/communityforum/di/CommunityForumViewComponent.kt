/*
 * Builds the forum list screen's object graph. The factory takes the app-wide component and the
 * fragment itself, and the module maps the concrete router to the contract's Router type.
 */
package com.brilatix.modules.communityforum.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.communityforum.contract.CommunityForumContract
import com.brilatix.modules.communityforum.router.CommunityForumRouter
import com.brilatix.modules.communityforum.view.CommunityForumFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CommunityForumViewModule::class])
interface CommunityForumViewComponent {

    fun inject(fragment: CommunityForumFragment)

    @Component.Factory
    interface Factory {
        // Because the fragment is bound as an instance, the router can be constructed with it.
        fun create(appComponent: AppComponent, @BindsInstance fragment: CommunityForumFragment): CommunityForumViewComponent
    }
}

@Module
abstract class CommunityForumViewModule {
    @Binds
    abstract fun bindRouter(router: CommunityForumRouter): CommunityForumContract.Router
}
