/*
 * Dagger component for one mobile access screen. It takes shared bindings from AppComponent, and
 * the factory binds the fragment itself before inject fills that fragment's fields.
 */
package access

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface MobileAccessComponent {

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance view: MobileAccessFragment): MobileAccessComponent
    }

    fun inject(fragment: MobileAccessFragment)
}
