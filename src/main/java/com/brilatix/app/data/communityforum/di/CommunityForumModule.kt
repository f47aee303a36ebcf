/*
 * Dagger module for the community forum: one service instance built with the authorized
 * interceptors, and the repository interface bound to its implementation.
 */
package com.brilatix.app.data.communityforum.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.communityforum.repositories.CommunityForumRepositoryImpl
import com.brilatix.app.data.communityforum.services.CommunityForumService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.CommunityForumRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class CommunityForumModule {

    companion object {

        /**
         * Built once per graph. The base URL comes from the default_server_base_url string
         * resource.
         */
        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): CommunityForumService = ApiFactory.createService(
            CommunityForumService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    /**
     * CommunityForumRepository resolves to CommunityForumRepositoryImpl, shared as a singleton.
     */
    @Binds
    @Singleton
    abstract fun bindCommunityForumRepository(repository: CommunityForumRepositoryImpl): CommunityForumRepository
}
