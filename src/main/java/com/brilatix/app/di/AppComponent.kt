package com.brilatix.app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.brilatix.app.HqoApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton

/** The app-wide graph. Each screen's component depends on it and reads what it needs from it. */
@Singleton
@Component(modules = [AndroidInjectionModule::class, ApplicationModule::class])
interface AppComponent : AndroidInjector<HqoApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun context(): Context

    fun sharedPreferences(): SharedPreferences
}
