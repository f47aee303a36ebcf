/*
 * Builds the injector for MainActivity on top of the app component. The activity is bound as an
 * instance, LogoutHandler resolves to LogoutHandlerImpl, and CoroutineScope resolves to a fresh
 * MainScope.
 */
package di

import com.brilatix.app.di.ScreenScope
import auth.LogoutHandler
import auth.LogoutHandlerImpl
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.main.view.MainActivity
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * ScreenScope bindings live as long as this component instance.
 */
@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [MainActivityComponent.MainActivityModule::class])
interface MainActivityComponent {

    fun inject(activity: MainActivity)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance activity: MainActivity): MainActivityComponent
    }

    @Module
    abstract class MainActivityModule {
        @Binds
        abstract fun bindLogoutHandler(handler: LogoutHandlerImpl): LogoutHandler

        companion object {
            /**
             * Unscoped, so every injection point gets its own MainScope on the main dispatcher.
             */
            @Provides
            fun provideCoroutineScope(): CoroutineScope = MainScope()
        }
    }

    companion object {
        fun create(appComponent: AppComponent, activity: MainActivity): MainActivityComponent =
            DaggerMainActivityComponent.factory().create(appComponent, activity)
    }
}
