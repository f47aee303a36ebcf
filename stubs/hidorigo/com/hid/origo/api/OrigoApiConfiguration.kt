// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): the app's registration data.
package com.hid.origo.api

import com.hid.origo.api.hce.OrigoNfcParameters

class OrigoApiConfiguration private constructor(
    val applicationId: String?,
    val applicationDescription: String?,
    val nfcParameters: OrigoNfcParameters?
) {
    class Builder {
        private var applicationId: String? = null
        private var applicationDescription: String? = null
        private var nfcParameters: OrigoNfcParameters? = null

        fun setApplicationId(id: String) = apply { applicationId = id }
        fun setApplicationDescription(description: String) = apply { applicationDescription = description }
        fun setNfcParameters(parameters: OrigoNfcParameters?) = apply { nfcParameters = parameters }
        fun build() = OrigoApiConfiguration(applicationId, applicationDescription, nfcParameters)
    }
}
