/*
 * Builds one proxy request body per call, reading app version, device id, carrier and hardware at
 * that moment; the only state is three constants.
 */
package com.brilatix.miniappsdk.builder

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.brilatix.miniappsdk.data.api.entities.Device
import com.brilatix.miniappsdk.data.api.entities.Meta
import com.brilatix.miniappsdk.data.api.entities.MiniApp
import com.brilatix.miniappsdk.data.api.entities.MiniAppCommand
import com.brilatix.miniappsdk.data.api.entities.MiniAppRequestBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import com.brilatix.miniappsdk.data.api.entities.Context as MiniAppContext

/** Wraps a mini app's command with who sends it, from which device and app, for the proxy. */
object MiniAppRequestBuilder {

    /**
     * A fixed English locale keeps digits and format stable across device locales; Z adds the
     * numeric time zone offset, such as +0100.
     */
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
    private const val ANDROID = "Android"
    /**
     * Sent as the appwl field of every request.
     */
    private const val WHITE_LABEL = "pike4"

    fun buildRequestBody(
        miniAppCommand: MiniAppCommand,
        userUuid: String,
        buildingUuid: String,
        miniAppName: String,
        miniAppVersion: String,
        context: Context,
        versionHeader: String,
        headers: Map<String, String>
    ): MiniAppRequestBody {
        // Read once and used for both the app version and the device version; a missing
        // versionName becomes empty.
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        // Each call gets a fresh timestamp and a random transaction id, so two bodies for the same
        // command differ. Missing device values, such as an absent TelephonyManager or Android id,
        // become empty strings.
        return MiniAppRequestBody(
            command = miniAppCommand,
            timestamp = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(Date()),
            ver = versionHeader,
            transaction = UUID.randomUUID().toString(),
            meta = Meta(
                context = MiniAppContext(
                    userUUID = userUuid,
                    buildingUUID = buildingUuid,
                    appUUID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
                    appver = appVersion,
                    appwl = WHITE_LABEL
                ),
                device = Device(
                    carrier = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.orEmpty(),
                    make = Build.MANUFACTURER.orEmpty(),
                    model = Build.MODEL.orEmpty(),
                    ver = appVersion,
                    os = ANDROID,
                    osver = Build.VERSION.RELEASE.orEmpty()
                ),
                miniApp = MiniApp(mapp = miniAppName, mappver = miniAppVersion)
            ),
            headers = headers
        )
    }
}
