/*
 * Builds the reply list screen's graph. The factory binds the fragment from the caller along with
 * the app-wide component. The module maps the concrete router to the contract's Router, so the
 * presenter receives the interface while the router gets the fragment it navigates with.
 */
package com.brilatix.modules.communityforumpost.comments.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.communityforumpost.comments.contract.CommunityForumPostCommentsContract
import com.brilatix.modules.communityforumpost.comments.router.CommunityForumPostCommentsRouter
import com.brilatix.modules.communityforumpost.comments.view.CommunityForumPostCommentsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CommunityForumPostCommentsModule::class])
interface CommunityForumPostCommentsComponent {

    fun inject(fragment: CommunityForumPostCommentsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: CommunityForumPostCommentsFragment): CommunityForumPostCommentsComponent
    }
}

@Module
abstract class CommunityForumPostCommentsModule {
    @Binds
    abstract fun bindRouter(router: CommunityForumPostCommentsRouter): CommunityForumPostCommentsContract.Router
}
