/*
 * Dagger module that creates the singleton HomeScreenContentApiService and binds the home feed and
 * promoted-article repositories to it. Both implementations are built through their @Inject
 * constructors and share the one service instance.
 */
package com.brilatix.app.data.homecontent.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.homecontent.entities.HomeContentTypeMoshiAdapter
import com.brilatix.app.data.homecontent.repositories.HomeScreenContentRepositoryImpl
import com.brilatix.app.data.homecontent.repositories.PromotedArticleRepositoryImpl
import com.brilatix.app.data.homecontent.services.HomeScreenContentApiService
import com.brilatix.app.data.navigation.entities.NavigationTypeMoshiAdapter
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.HomeScreenContentRepository
import com.brilatix.services.PromotedArticleRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class HomeScreenContentModule {

    companion object {

        /**
         * Like ContentModule, this uses authorized interceptors and the default base URL. It also
         * hands ApiFactory HomeContentTypeMoshiAdapter and NavigationTypeMoshiAdapter, which
         * ContentModule's service does not get. Dropping them would change how this service's JSON
         * is converted.
         */
        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): HomeScreenContentApiService = ApiFactory.createService(
            HomeScreenContentApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors,
            listOf(HomeContentTypeMoshiAdapter(), NavigationTypeMoshiAdapter())
        )
    }

    /**
     * HomeScreenContentRepository resolves to HomeScreenContentRepositoryImpl.
     */
    @Binds
    @Singleton
    abstract fun bindHomeScreenContentRepository(repository: HomeScreenContentRepositoryImpl): HomeScreenContentRepository

    /**
     * PromotedArticleRepository resolves to PromotedArticleRepositoryImpl.
     */
    @Binds
    @Singleton
    abstract fun bindPromotedArticleRepository(repository: PromotedArticleRepositoryImpl): PromotedArticleRepository
}
