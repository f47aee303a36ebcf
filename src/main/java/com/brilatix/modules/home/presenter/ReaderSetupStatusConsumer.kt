/*
 * Handles the reader setup answer that ReaderScanningStartupCallback subscribes for. It asks
 * macManager for active credentials either at once or only after checking the default building's
 * card, reaching every service through the callback's presenter.
 */
package com.brilatix.modules.home.presenter

import com.brilatix.app.data.mobileaccess.entities.CardStatus
import com.brilatix.macmanager.entities.MACResponse
import com.brilatix.macmanager.entities.MACResponseType
import io.reactivex.functions.Consumer

internal class ReaderSetupStatusConsumer(private val scanning: ReaderScanningStartupCallback) : Consumer<MACResponse> {

    override fun accept(macResponse: MACResponse) {
        // Only an IS_SETUP answer whose first param is "status", or a FATAL_ERROR whose second
        // param is "Bluetooth not enabled", is handled; every other response is ignored.
        if ((macResponse.type == MACResponseType.IS_SETUP &&
            macResponse.params.first == "status") ||
            (macResponse.type == MACResponseType.FATAL_ERROR &&
                    macResponse.params.second == "Bluetooth not enabled")) {
            // For example, ("status", "true") fetches credentials at once, while ("status",
            // "false") or the Bluetooth error falls to the card check unless isOpenpathOrStid()
            // holds.
            if ((macResponse.params.second.toString().toBoolean() || scanning.presenter.isOpenpathOrStid())) {
                scanning.presenter.macManager.getActiveCredentials()
            } else {
                // Only fetch credentials once the card of the default building is active
                scanning.presenter.buildingsPublicRepository.getDefaultBuilding()
                    .flatMap {
                        // A building with no uuid asks for the card status of an empty id.
                        scanning.presenter.mobileAccessRepository
                            .getCardStatus(it.uuid ?: "")
                    }
                    .subscribe({ it ->
                                   if (it.dataEntity?.state == CardStatus.ACTIVE) {
                                       scanning.presenter.macManager.getActiveCredentials()
                                   }
                               }, ErrorLoggingConsumer)
            }
        }
    }
}
