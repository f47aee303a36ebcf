/*
 * Dagger module binding OpenSourceLicensesRepositoryImpl as OpenSourceLicensesRepository without a
 * scope, so each injection gets a new instance.
 */
package com.brilatix.app.data.opensourcelicenses.di

import com.brilatix.app.data.opensourcelicenses.repositories.OpenSourceLicensesRepositoryImpl
import com.brilatix.services.OpenSourceLicensesRepository
import dagger.Binds
import dagger.Module

@Module
abstract class OpenSourceLicensesModule {

    @Binds
    abstract fun bindOpenSourceLicensesRepository(repository: OpenSourceLicensesRepositoryImpl): OpenSourceLicensesRepository
}
