/*
 * Puts a session's token into a JSON object under the key "token" and emits the object's string
 * form as a ready-made Single; getJWTToken in the mini-app provider applies it after loading the
 * session.
 */
package com.brilatix.app.di.info

import com.brilatix.entities.webidentity.SessionEntity
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import org.json.JSONObject

internal object JwtTokenFromSessionFunction : Function<SessionEntity, SingleSource<out String>> {
    override fun apply(webIdentitySession: SessionEntity): SingleSource<out String> {
        return Single.just(
            JSONObject().apply {
                put("token", webIdentitySession.token)
            }.toString()
        )
    }
}
