/*
 * Builds the email screen's graph from the app-wide component and the fragment bound as an
 * instance. With no module here, the presenter's constructor dependencies have to come from the
 * app component.
 */
package com.brilatix.modules.communityforumemail.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.communityforumemail.view.CommunityForumEmailFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface CommunityForumEmailComponent {

    fun inject(fragment: CommunityForumEmailFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: CommunityForumEmailFragment): CommunityForumEmailComponent
    }
}
