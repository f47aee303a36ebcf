/*
 * Dagger component for the post profile screen. It has no module of its own, so everything it
 * injects must come from the app graph, the bound fragment or @Inject constructors.
 */
package com.brilatix.modules.communityforumpost.profile.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.communityforumpost.profile.view.CommunityForumPostProfileFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface CommunityForumPostProfileComponent {

    fun inject(fragment: CommunityForumPostProfileFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: CommunityForumPostProfileFragment): CommunityForumPostProfileComponent
    }
}
