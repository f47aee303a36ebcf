/*
 * Wires the liftoff network layer for Dagger. One Retrofit service instance is built from the base
 * URL, interceptors and Moshi adapters that a LiftoffApiServiceInfoProvider supplies. The
 * repository interface is bound to its implementation.
 */
package com.brilatix.liftoff.di

import com.brilatix.liftoff.repositories.LiftoffRepositoryImpl
import com.brilatix.liftoff.services.LiftoffApiService
import com.brilatix.liftoff.services.LiftoffRepository

import converter.ApiConverterFactory

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import network.ApiFactory

import retrofit2.Retrofit

@Module
abstract class LiftoffModule {

    companion object {

        @Singleton
        @Provides
        fun provideApiService(apiServiceInfoProvider: LiftoffApiServiceInfoProvider): LiftoffApiService {
            val apiFactory = ApiFactory
            // The debug flag is read but does not change how the client is built
            apiServiceInfoProvider.isDebug
            val baseUrl = apiServiceInfoProvider.baseUrl
            val interceptors = listOf(*apiServiceInfoProvider.interceptors.toTypedArray())
            val moshiAdapters = apiServiceInfoProvider.moshiAdapters
            val defaultInterceptor = apiFactory.createInterceptor()
            // The provider's interceptors are listed first and the factory's default interceptor
            // last, and they are passed to makeOkHttpClient in that order.
            val client = apiFactory.makeOkHttpClient(listOf(*interceptors.toTypedArray(), defaultInterceptor))
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ApiConverterFactory())
                .addConverterFactory(ApiFactory.createConverterFactory(moshiAdapters))
                .build()
                .create(LiftoffApiService::class.java)
        }
    }

    /**
     * Any request for LiftoffRepository receives LiftoffRepositoryImpl.
     */
    @Binds
    abstract fun bindRepository(repository: LiftoffRepositoryImpl): LiftoffRepository
}
