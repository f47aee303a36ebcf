/*
 * Serves the user's payment cards cache-first: stored rows are emitted, then the API list replaces
 * the whole table and is emitted too. The default card id lives in the user settings store and
 * otherwise falls back to the first cached card, then the first API card. A delete runs remotely
 * before locally and drops the default setting if it named that card. Chains run on IO and deliver
 * on the main thread.
 */
package com.brilatix.app.data.payments.repositories

import com.brilatix.app.data.payments.database.dao.PaymentDao
import com.brilatix.app.data.payments.entities.PaymentCard
import com.brilatix.app.data.payments.services.PaymentsApiService
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.app.data.userinfo.entities.SettingsEntity
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.services.PaymentsRepository
import com.brilatix.services.PaymentsRepository.Companion.NO_PAYMENT_ID
import com.google.gson.Gson
import entity.PaymentEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import payments.CardRequest

/** The user's payment cards from the backend, cached in the payments store; the default card's id is a user setting. */
class PaymentsRepositoryImpl @Inject constructor(
    private val service: PaymentsApiService,
    private val paymentDao: PaymentDao,
    private val userInfoDao: UserInfoDao
) : PaymentsRepository {

    private val gson = Gson()

    private fun cachedCards(): List<PaymentCard> =
        paymentDao.getPayments().map { gson.fromJson(it.json, PaymentCard::class.java) }

    /**
     * Turns a card into a storage row keyed by its id, using 0 when the id is null.
     */
    private fun cache(card: PaymentCard) = PaymentEntity(card.id ?: 0L, gson.toJson(card))

    /**
     * An empty cache is filtered out, so subscribers get either the network list alone or two
     * lists, cached then fresh. A network error ends the stream after any cached list.
     */
    override fun getPaymentCards(): Observable<List<PaymentCardEntity>> =
        Observable.fromCallable { cachedCards() }
            .filter { it.isNotEmpty() }
            .concatWith(
                service.getPaymentCards()
                    .doOnSuccess { cards ->
                        paymentDao.clearPaymentsDatabase()
                        paymentDao.insertPayments(cards.map(::cache))
                    }
                    .toObservable()
            )
            .map { cards -> cards.map { it.toDomain() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Each step runs only when the one before is empty. A setting that does not parse as a number
     * counts as empty, so "abc" falls through to the cache. With no cards anywhere, the result is
     * NO_PAYMENT_ID.
     */
    override fun getDefaultPaymentId(): Single<Long> =
        Maybe.fromCallable<Long> { userInfoDao.getSetting(DEFAULT_PAYMENT_ID)?.toLongOrNull() }
            .switchIfEmpty(Maybe.fromCallable<Long> { cachedCards().firstOrNull()?.id })
            .switchIfEmpty(service.getPaymentCards().map { it.firstOrNull()?.id ?: NO_PAYMENT_ID })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun updateDefaultPaymentId(id: Long): Completable =
        Completable.fromAction { userInfoDao.insertSetting(SettingsEntity(DEFAULT_PAYMENT_ID, id.toString())) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun deletePaymentCard(id: Long): Completable =
        service.deletePaymentCard(id)
            .andThen(Completable.fromAction {
                paymentDao.deletePayment(id)
                // The setting holds the id's decimal string as written by updateDefaultPaymentId,
                // so this string compare matches it.
                if (userInfoDao.getSetting(DEFAULT_PAYMENT_ID) == id.toString()) {
                    userInfoDao.deleteSetting(DEFAULT_PAYMENT_ID)
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun addPaymentCard(card: CardRequest): Completable =
        service.addPaymentCard(card)
            .doOnSuccess { paymentDao.insertPayments(listOf(cache(it))) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private companion object {
        const val DEFAULT_PAYMENT_ID = "default_payment_id"
    }
}
