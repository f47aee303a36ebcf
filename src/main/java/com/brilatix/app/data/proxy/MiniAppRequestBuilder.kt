/*
 * Builds the body sent for each mini-app command: a timestamp, the proxy version, a transaction
 * id, the command's headers and a meta block. The meta block combines the user and building ids,
 * the device's Android ID and carrier, and the mini-app name and version given at construction.
 * The transaction id is fixed for the builder's lifetime, so every request from one instance
 * shares it. A Context is needed to read secure settings and the telephony service.
 */
package com.brilatix.app.data.proxy

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.miniappsdk.data.api.entities.Context as MiniAppContext
import com.brilatix.miniappsdk.data.api.entities.Device
import com.brilatix.miniappsdk.data.api.entities.Meta
import com.brilatix.miniappsdk.data.api.entities.MiniApp
import com.brilatix.miniappsdk.data.api.entities.MiniAppCommand
import com.brilatix.miniappsdk.data.api.entities.MiniAppRequestBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class MiniAppRequestBuilder(
    private val miniAppName: String,
    private val miniAppVersion: String,
    private val context: Context
) {
    /**
     * Random per builder instance and sent as the request's transaction. It is unrelated to the
     * user's uuid that buildContext puts in the context.
     */
    private val userUuid = UUID.randomUUID().toString()

    /**
     * headers is never null: with no command headers it becomes an empty map.
     */
    fun buildRequestBody(
        command: MiniAppCommand,
        themeEntity: ThemeEntity,
        userInfoEntity: UserInfoEntity,
        proxyVersion: String
    ): MiniAppRequestBody = MiniAppRequestBody(
        command = command,
        timestamp = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(Date()),
        ver = proxyVersion,
        transaction = userUuid,
        meta = buildMeta(themeEntity, userInfoEntity),
        headers = command.headers ?: emptyMap()
    )

    private fun buildMeta(
        themeEntity: ThemeEntity,
        userInfoEntity: UserInfoEntity
    ): Meta {
        return Meta(
            context = buildContext(themeEntity, userInfoEntity),
            device = buildDeviceInfo(),
            miniApp = buildMiniApp()
        )
    }

    /**
     * Name and version come from the constructor unchanged on every request.
     */
    private fun buildMiniApp() = MiniApp(
        mapp = miniAppName,
        mappver = miniAppVersion
    )

    private fun buildContext(themeEntity: ThemeEntity, userInfoEntity: UserInfoEntity): MiniAppContext {
        val buildingUuid = themeEntity.buildingUuid
        // Read on every call rather than cached. Unlike the two ids below, it is not passed
        // through orEmpty.
        val appUuid = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )
        // This local shadows the field of the same name within buildContext.
        val userUuid = userInfoEntity.uuid
        // A null building or user id becomes an empty string. appver and appwl are fixed literals
        // in every request.
        return MiniAppContext(
            userUUID = userUuid.orEmpty(),
            buildingUUID = buildingUuid.orEmpty(),
            appUUID = appUuid,
            appver = "21.08.27",
            appwl = ""
        )
    }

    private fun buildDeviceInfo(): Device {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // model is filled from Build.PRODUCT and ver from Build.MODEL, following the mapping
        // written here.
        return Device(
            carrier = manager.networkOperatorName,
            make = Build.MANUFACTURER,
            model = Build.PRODUCT,
            ver = Build.MODEL,
            os = ANDROID,
            osver = Build.VERSION.RELEASE
        )
    }

    companion object {
        /**
         * Minute precision with a numeric zone offset, such as +0200, in the device's default time
         * zone. Two calls within the same minute get identical timestamps, and Locale.ENGLISH
         * keeps the digits ASCII.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mmZ"
        private const val ANDROID = "Android"
    }
}
