package com.brilatix.services

import com.brilatix.entities.sso.SsoDomainEntity
import io.reactivex.Single

interface SsoRepository : sso.SsoRepository {

    /** The SSO providers of an email domain. */
    fun loadDomains(emailDomain: String): Single<SsoDomainEntity>
}
