/*
 * Looks up the single sign-on setup of an email domain. The SsoApi result is converted to its
 * domain form and then rebuilt as an SsoDomainEntity. The request runs on the IO scheduler and
 * delivers on the Android main thread. The same service and token storage are also handed to
 * BaseSsoRepositoryImpl.
 */
package com.brilatix.app.data.sso.repositories

import api.SsoApi
import com.brilatix.entities.sso.OIDCProviderEntity
import com.brilatix.entities.sso.SamlProviderEntity
import com.brilatix.entities.sso.SsoDomainEntity
import com.brilatix.services.SsoRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import token.SsoTokenStorage
import javax.inject.Inject

class SsoRepositoryImpl @Inject constructor(
    private val service: SsoApi,
    tokenStorage: SsoTokenStorage
) : BaseSsoRepositoryImpl(service, tokenStorage), SsoRepository {

    /**
     * Only providers with a uuid are kept, so three OIDC providers where one lacks a uuid yield a
     * list of two. A null provider list stays null.
     */
    override fun loadDomains(emailDomain: String): Single<SsoDomainEntity> =
        service.loadDomains(emailDomain)
            .map { it.toDomain() }
            .map { domain ->
                SsoDomainEntity(
                    domain.domain,
                    domain.transactionUuid,
                    domain.ssoRequired,
                    domain.oidcProviders?.mapNotNull { provider -> provider.uuid?.let { OIDCProviderEntity(provider.name, it) } },
                    domain.samlProviders?.mapNotNull { provider -> provider.uuid?.let { SamlProviderEntity(provider.name, it) } }
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
