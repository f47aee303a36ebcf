/*
 * Drives the payments screen. It loads cards together with the stored default id, deletes a card,
 * changes the default, and opens the add-card web flow with user, building, token and language
 * data. Results go to the view set by bindView, and each callback reads it through ?., so nothing
 * reaches the screen before bindView or after unbindView. Every subscription only prints its
 * errors.
 */
package com.brilatix.modules.payment.presenter

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.brilatix.R
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.payment.contract.PaymentsContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.PaymentsRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.utils.tokenprovider.TokenProvider
import io.reactivex.functions.BiFunction
import java.util.Locale
import javax.inject.Inject

class PaymentsPresenter @Inject constructor(
    private val router: PaymentsContract.Router,
    private val paymentsRepository: PaymentsRepository,
    private val context: Context,
    private val userInfoRepository: UserInfoRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val tokenProvider: TokenProvider,
    private val sharedPreferences: SharedPreferences,
    private val localizationProvider: LocalizedStringsProvider,
) : PaymentsContract.Presenter {

    /**
     * Set by bindView and cleared by unbindView; callbacks read it when their results arrive, not
     * when the request started.
     */
    private var view: PaymentsContract.View? = null

    override fun addNewPayment() {
        // zipWith pairs items by position, so the router opens only once both a building and a
        // usable user info have arrived. listOfNotNull drops missing data, and skipWhile drops
        // only the leading records whose id is 0. Values fill the add_payment_script format string
        // in the order they are listed.
        buildingsPublicRepository.getDefaultBuilding()
            .toObservable()
            .zipWith(
                userInfoRepository.loadUserInfo().flatMapIterable { listOfNotNull(it.data) }.skipWhile { it.id == 0L },
                BiFunction<BuildingEntity, UserInfoEntity, Pair<BuildingEntity, UserInfoEntity?>> { building, userInfo ->
                    building to userInfo
                }
            )
            .subscribe(
                { pair ->
                    router.addNewPayment(
                        context.getString(R.string.add_payment_url),
                        context.getString(R.string.add_card_screen_add_new_card),
                        context.getString(
                            R.string.add_payment_script,
                            pair.second?.firstName,
                            pair.second?.lastName,
                            tokenProvider.getToken(),
                            pair.first.uuid,
                            "pike4",
                            pair.second?.id,
                            // Stored language selection, falling back to the device locale
                            sharedPreferences.getString("selected_language", null)
                                ?.let { Gson().fromJson(it, Language::class.java) }
                                ?.languageCode ?: Locale.getDefault().toLanguageTag()
                        )
                    )
                }, { it.printStackTrace() }
            )
    }

    override fun deletePayment(id: Long) {
        // Casting to BaseView? keeps a null view as null instead of throwing; onPaymentDeleted
        // runs only on success.
        paymentsRepository.deletePaymentCard(id)
            .withDefaultProgressObserver(view as BaseView?)
            .subscribe({
                view?.onPaymentDeleted(id)
            }, { it.printStackTrace() })
    }

    override fun loadPayments() {
        // Empty card lists are skipped, so if the repository only ever yields empty lists,
        // setPayments is never called. The first non-empty list is paired with the first default
        // id, with the order swapped to cards then id.
        paymentsRepository.getDefaultPaymentId().toObservable()
            .zipWith(
                paymentsRepository.getPaymentCards().skipWhile { it.isEmpty() },
                BiFunction<Long, List<PaymentCardEntity>, Pair<List<PaymentCardEntity>, Long>> { defaultId, cards ->
                    cards to defaultId
                }
            )
            .subscribe({ pair ->
                view?.setPayments(pair.first, pair.second)
            }, { it.printStackTrace() })
    }

    override fun setDefaultPayment(id: Long) {
        // The view hears of the change only after the update succeeds.
        paymentsRepository.updateDefaultPaymentId(id)
            .subscribe({
                view?.onPaymentSelected(id)
            }, { it.printStackTrace() })
    }

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that does not implement PaymentsContract.View fails here with ClassCastException.
        this.view = view as PaymentsContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        // Needs bindView first; with no view bound the keys are null and no lookup starts.
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            // The callback reads view when the values arrive, so values that come after unbindView
            // are dropped.
            localizationProvider.getValues(it) { values -> view?.setLocalization(values) }
        }
    }
}
