package access

import com.brilatix.app.data.macmanager.entities.MobileAccessCredentialingMetadata
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.mobileaccess.entities.mobileaccess.CardEntity

interface MobileAccessContract {

    interface Presenter : BasePresenter {
        fun requestAccess()

        /** Sets the card of [invitationCode] up on the device, then shows the device's cards. */
        fun submitInvitationCode(invitationCode: String)
    }

    interface View : BaseView {
        /** The user has a card in the building: the card screen with [cards] (empty while it is made). */
        fun showCards(cards: List<CardEntity>)

        /** No card yet: the onboarding slides, with the request button where the building allows it. */
        fun showOnboarding(metadata: MobileAccessCredentialingMetadata?)

        fun showRequestSent()
    }
}
