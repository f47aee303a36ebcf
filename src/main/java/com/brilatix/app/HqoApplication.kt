package com.brilatix.app

import android.content.SharedPreferences
import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Inject

/** Builds the app's Dagger graph; screens reach it as [component]. */
class HqoApplication : DaggerApplication() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var component: AppComponent
        private set

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        component = DaggerAppComponent.builder().application(this).build()
        return component
    }
}
