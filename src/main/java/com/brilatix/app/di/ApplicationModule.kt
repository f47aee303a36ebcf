/*
 * Provides the Application as Context and one shared SharedPreferences for the whole graph.
 */
package com.brilatix.app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule {

    @Provides
    fun provideContext(application: Application): Context = application

    /**
     * Opens the private file named after the package plus _preferences, the same name
     * PreferenceManager uses for default preferences.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)
}
