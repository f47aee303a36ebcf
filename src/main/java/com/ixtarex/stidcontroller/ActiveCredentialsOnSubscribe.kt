/*
 * Serves as the body of a Single. It makes the repository's UUID request, then runs the SDK card
 * download and a scan, and the scan's card list is the Single's result.
 */
package com.ixtarex.stidcontroller

import com.brilatix.macmanager.entities.MACResponse
import com.ixtarex.stidcontroller.entities.StidStatusCode
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the UUID of the user's card, downloads the card into the wallet and answers with the
 * cards then held.
 */
internal class ActiveCredentialsOnSubscribe(
    private val controller: StidController,
    private val configName: String,
    private val siteName: String,
    private val accessToken: String,
    private val email: String
) : SingleOnSubscribe<List<MACResponse>> {

    override fun subscribe(emitter: SingleEmitter<List<MACResponse>>) {
        // The repository delivers on the main thread, so observeOn moves the download and the scan
        // onto the io scheduler.
        val disposable = controller.stidRepository.getUUID(configName, siteName, accessToken, email)
            .observeOn(Schedulers.io())
            .subscribe({ response ->
                val code = controller.arcBlue.downloadVcard(response.uuid, response.serverName)
                controller.readAndLogVcardDownloadEvent(StidStatusCode.fromCode(code))
                emitter.onSuccess(controller.startScanAndGetCardsList())
            }, { error -> emitter.tryOnError(error) })
        // Disposing the Single disposes the UUID request. If the subscriber is already gone,
        // tryOnError drops the error instead of throwing it.
        emitter.setDisposable(disposable)
    }
}
