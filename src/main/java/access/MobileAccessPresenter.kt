/*
 * Loads the localization first. It then loads the building's MAC implementation, with a failure
 * replaced by an empty response, and then the card status. handleCardStatus sends ACTIVE to device
 * setup, PENDING to the request-sent view, and anything else to onboarding. Device setup and
 * invitation-code submission both end in showCredentials, which turns active-credential responses
 * into cards or falls back to onboarding on error. The implementation is shared state: it is
 * written during onViewCreated and read whenever onboarding needs metadata.
 */
package access

import com.brilatix.app.data.macmanager.entities.MACImplementationResponse
import com.brilatix.app.data.mobileaccess.entities.CardStatus
import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.macmanager.entities.MACResponse
import com.brilatix.macmanager.entities.MACResponseType
import com.brilatix.mobileaccess.data.macmanager.manager.MACManager
import com.brilatix.mobileaccess.entities.mobileaccess.CardEntity
import com.brilatix.mobileaccess.entities.mobileaccess.CardStatusEntity
import com.brilatix.mobileaccess.modules.card.CardState
import com.brilatix.mobileaccess.services.MobileAccessRepository
import com.brilatix.mobileaccess.utils.extentions.isReaderSetup
import com.brilatix.mobileaccess.utils.extentions.macResponseParam
import com.brilatix.services.MACRepository
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * Loads the building's vendor and the user's card state; with an active card it puts the card on
 * the device (the vendor's invitation code) and hands its credentials to the card screen.
 */
class MobileAccessPresenter @Inject constructor(
    private val macManager: MACManager,
    private val macRepository: MACRepository,
    private val mobileAccessRepository: MobileAccessRepository,
    private val defaultBuildingUuidProvider: DefaultBuildingUuidProvider,
    private val localizationProvider: LocalizedStringsProvider
) : MobileAccessContract.Presenter {

    private var view: MobileAccessContract.View? = null
    /**
     * Null until the first implementation load finishes, so an earlier onboarding gets null
     * metadata.
     */
    private var implementation: MACImplementationResponse? = null
    /**
     * Read again on each access, and empty when no default building uuid is known.
     */
    private val buildingUuid: String get() = defaultBuildingUuidProvider.getDefaultBuildingUuid().orEmpty()

    override fun <T : BaseView> bindView(view: T) {
        // The as? cast leaves view null for any other view type, so every later view call does
        // nothing.
        this.view = view as? MobileAccessContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
        view?.showLoading()
        macRepository.loadMACImplementation(buildingUuid)
            .onErrorReturn { error -> Timber.e(error); MACImplementationResponse() }
            .flatMap { loaded ->
                implementation = loaded
                mobileAccessRepository.getCardStatus(buildingUuid)
            }
            .subscribe({ handleCardStatus(it) }, { error ->
                Timber.e(error)
                view?.hideLoading()
                // Reached when the card status fails. Onboarding gets whatever implementation was
                // stored.
                view?.showOnboarding(implementation?.uiMetadata)
            })
    }

    override fun loadLocalization(keys: List<String>?) {
        // Null keys skip the request; the texts reach the view through the callback.
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    override fun requestAccess() {
        view?.showLoading()
        // The result goes through handleCardStatus: PENDING shows the request-sent state, and
        // ACTIVE goes on to device setup.
        mobileAccessRepository.requestAccess(buildingUuid)
            .subscribe({ handleCardStatus(it) }, { error ->
                Timber.e(error)
                // On failure only the spinner is hidden; the screen keeps its current state.
                view?.hideLoading()
            })
    }

    override fun submitInvitationCode(invitationCode: String) {
        view?.showLoading()
        // Active credentials are read only after the setup code was accepted.
        showCredentials(macManager.submitSetupCode(invitationCode).flatMap { macManager.getActiveCredentials() })
    }

    private fun handleCardStatus(cardStatus: CardStatusEntity) {
        // A null dataEntity or state falls to the else branch and shows onboarding.
        when (cardStatus.dataEntity?.state) {
            CardStatus.ACTIVE -> setupDevice()
            CardStatus.PENDING -> {
                view?.hideLoading()
                view?.showRequestSent()
            }
            else -> {
                view?.hideLoading()
                view?.showOnboarding(implementation?.uiMetadata)
            }
        }
    }

    private fun setupDevice() = showCredentials(
        macManager.isSetup()
            .flatMap { response ->
                if (isReaderSetup(response) && response.macResponseParam() || macManager.isStidImplementation()) {
                    Single.just(response)
                } else {
                    // Only the first invitation code is submitted. An empty list passes null to
                    // submitSetupCode.
                    mobileAccessRepository.getInvitationCodes(buildingUuid)
                        .flatMap { codes -> macManager.submitSetupCode(codes.firstOrNull()) }
                }
            }
            .flatMap { macManager.getActiveCredentials() }
    )

    private fun showCredentials(request: Single<List<MACResponse>>) {
        request.subscribe({ credentials ->
            view?.hideLoading()
            // mapNotNull drops responses that give no card. If none remain, showCards gets an
            // empty list and shows the generating placeholder.
            view?.showCards(credentials.mapNotNull { it.toCard() })
        }, { error ->
            Timber.e(error)
            view?.hideLoading()
            view?.showOnboarding(implementation?.uiMetadata)
        })
    }

    private fun MACResponse.toCard(): CardEntity? {
        if (type != MACResponseType.ACTIVE_CREDENTIALS) return null
        // A CardEntity is used as is. A non-blank String becomes a READY card using the string for
        // both fields. Blank strings and other types are dropped.
        return when (val value = params.second) {
            is CardEntity -> value
            is String -> value.takeIf { it.isNotBlank() }?.let { CardEntity(it, it, CardState.READY) }
            else -> null
        }
    }
}
