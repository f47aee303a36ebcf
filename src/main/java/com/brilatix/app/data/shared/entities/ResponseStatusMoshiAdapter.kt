/*
 * Maps a JSON status string to ResponseStatus.OK when it equals OK's status text, and every other
 * string to NOT_OK.
 */
package com.brilatix.app.data.shared.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.FromJson
import status.ResponseStatus

@StabilityInferred(parameters = 0)
class ResponseStatusMoshiAdapter {
    @FromJson
    fun fromJson(status: String) = when (status) {
        ResponseStatus.OK.status -> ResponseStatus.OK
        else -> ResponseStatus.NOT_OK
    }
}
