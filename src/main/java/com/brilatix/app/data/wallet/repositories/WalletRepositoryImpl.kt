/*
 * Emits the user's wallet cache-first. The cached wallet, when present, comes first as loading. A
 * successful fetch then overwrites the single cached row and emits success. A failed fetch emits
 * an error carrying the cached wallet, or null when none is stored.
 */
package com.brilatix.app.data.wallet.repositories

import com.brilatix.app.data.wallet.database.dao.WalletDao
import com.brilatix.app.data.wallet.database.entities.WalletEntity
import com.brilatix.app.data.wallet.entities.WalletData
import com.brilatix.app.data.wallet.services.WalletApiService
import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.wallet.WalletDataEntity
import com.brilatix.services.WalletRepository
import com.google.gson.Gson
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The user's wallet from the backend, cached in the wallet store. */
class WalletRepositoryImpl @Inject constructor(
    private val service: WalletApiService,
    private val walletDao: WalletDao
) : WalletRepository {

    private val gson = Gson()

    /**
     * Completes empty when no row exists under WALLET_KEY, so no loading item is emitted.
     */
    private fun cachedWallet(): Maybe<WalletDataEntity> = Maybe.fromCallable {
        walletDao.get(WALLET_KEY)?.let { gson.fromJson(it.json, WalletData::class.java).toEntity() }
    }

    override fun loadWallet(): Observable<Resource<WalletDataEntity>> =
        cachedWallet().map { Resource.loading(it) }.toObservable()
            .concatWith(
                service.getWallet()
                    .map { wallet ->
                        val data = wallet.data ?: WalletData()
                        // A response without data stores and emits a default WalletData, so
                        // success here always has a payload.
                        walletDao.insert(WalletEntity(WALLET_KEY, gson.toJson(data)))
                        Resource.success(data.toEntity())
                    }
                    .onErrorResumeNext { error ->
                        cachedWallet().map { Resource.error(error, it) }.toSingle(Resource.error(error, null))
                    }
                    .toObservable()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private companion object {
        // Uses one fixed key, so every successful fetch replaces the same single row.
        const val WALLET_KEY = "wallet"
    }
}
