package com.brilatix.app.di

import javax.inject.Scope

/** The scope of a screen's component, which depends on the @Singleton [AppComponent]. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenScope
