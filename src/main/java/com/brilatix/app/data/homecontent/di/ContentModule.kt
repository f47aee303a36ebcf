/*
 * Dagger module that builds one ContentApiService as a singleton and binds the four repositories
 * that share it (posts, events, offers and spotlight) to their implementations. Each @Binds method
 * maps an interface to the class Dagger builds through that class's @Inject constructor.
 */
package com.brilatix.app.data.homecontent.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.homecontent.repositories.EventsRepositoryImpl
import com.brilatix.app.data.homecontent.repositories.OffersRepositoryImpl
import com.brilatix.app.data.homecontent.repositories.PostsRepositoryImpl
import com.brilatix.app.data.homecontent.repositories.SpotlightRepositoryImpl
import com.brilatix.app.data.homecontent.services.ContentApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.EventsRepository
import com.brilatix.services.OffersRepository
import com.brilatix.services.PostsRepository
import com.brilatix.services.SpotlightRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class ContentModule {

    companion object {

        @Provides
        @Singleton
        fun provideContentApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): ContentApiService = ApiFactory.createService(
            ContentApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    /**
     * PostsRepository resolves to PostsRepositoryImpl.
     */
    @Binds
    @Singleton
    abstract fun bindPostsRepository(repository: PostsRepositoryImpl): PostsRepository

    /**
     * EventsRepository resolves to EventsRepositoryImpl, which also handles RSVP changes.
     */
    @Binds
    @Singleton
    abstract fun bindEventsRepository(repository: EventsRepositoryImpl): EventsRepository

    /**
     * OffersRepository resolves to OffersRepositoryImpl.
     */
    @Binds
    @Singleton
    abstract fun bindOffersRepository(repository: OffersRepositoryImpl): OffersRepository

    /**
     * SpotlightRepository resolves to SpotlightRepositoryImpl.
     */
    @Binds
    @Singleton
    abstract fun bindSpotlightRepository(repository: SpotlightRepositoryImpl): SpotlightRepository
}
