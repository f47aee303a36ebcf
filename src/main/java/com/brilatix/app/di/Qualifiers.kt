package com.brilatix.app.di

import javax.inject.Qualifier

/** Interceptors of services called without the user's JWT. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PublicInterceptors

/** Interceptors of services called with the user's JWT. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthorizedInterceptors
