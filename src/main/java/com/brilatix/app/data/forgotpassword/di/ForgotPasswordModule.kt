/*
 * Dagger module that builds the password-reset API client and binds ForgotPasswordRepository to
 * its implementation, both as singletons scoped to the component that installs this module.
 */
package com.brilatix.app.data.forgotpassword.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.forgotpassword.repositories.ForgotPasswordRepositoryImpl
import com.brilatix.app.data.forgotpassword.services.ForgotPasswordApiService
import com.brilatix.app.di.PublicInterceptors
import com.brilatix.services.ForgotPasswordRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class ForgotPasswordModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @PublicInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): ForgotPasswordApiService = ApiFactory.createService(
            ForgotPasswordApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindForgotPasswordRepository(repository: ForgotPasswordRepositoryImpl): ForgotPasswordRepository
}
