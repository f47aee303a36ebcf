/*
 * Builds the map of HTTP headers sent with each request: fixed format values, identifiers from
 * shared preferences and system settings, the selected building's uuid, a fresh trace id, the
 * locale and device details. getHeaders is the only public entry point, and it calls
 * getDefaultBuildingUuid, which blocks the calling thread while it reads the database through the
 * two DAOs. Optional values that are missing from preferences leave their header out instead of
 * sending it empty, but the building header is always present, possibly as an empty string.
 */
package com.brilatix.app.interceptors

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.google.gson.Gson
import com.brilatix.R
import com.brilatix.app.data.buildings.database.dao.BuildingDao
import com.brilatix.app.data.buildings.database.entities.BuildingDb
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.services.UniversalHeadersProvider

import io.reactivex.Single

import java.util.Locale
import java.util.UUID

import javax.inject.Inject

class UniversalHeadersProviderImpl @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val userInfoDao: UserInfoDao,
    private val buildingsDao: BuildingDao
) : UniversalHeadersProvider {

    /**
     * Picks the selected building uuid, or else the default one. If the DAO has no building for
     * that uuid, it falls back to the first stored building. Any failure ends in "", so the header
     * is never skipped.
     */
    private fun getDefaultBuildingUuid(): String = Single.fromCallable {
        var buildingUuid: String?
        buildingUuid = userInfoDao.getSelectedBuildingUuid()
        if (buildingUuid == null) {
            buildingUuid = userInfoDao.getDefaultBuildingUuid()
        }
        // A Single cannot carry null, so a missing uuid becomes "" before it is used in the
        // lookup.
        return@fromCallable buildingUuid ?: ""
    }.map {
        var building: BuildingDb?
        building = buildingsDao.getBuilding(it)
        if (building != null) {
            return@map building
        }
        // The fallback depends on the order that getBuildings returns, so the first building in
        // that order wins.
        building = buildingsDao.getBuildings().firstOrNull()
        if (building != null) {
            return@map building
        }
        // In RxJava 2 a null from map surfaces as an error, which onErrorReturn below turns into
        // "".
        return@map null
    }.map {
        return@map it?.buildingUid ?: ""
    }.map {
        return@map it.takeIf { uuid -> uuid.isNotEmpty() } ?: ""
    }.onErrorReturn {
        return@onErrorReturn ""
    }.blockingGet() ?: ""

    /**
     * IllegalAccessException can come from the reflective Field.getInt call used for the OS
     * version name.
     */
    @Throws(IllegalAccessException::class)
    override fun getHeaders(): Map<String, String> {

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Uses reflection to find the first Build.VERSION_CODES int constant equal to SDK_INT, so
        // a device on API 30 yields "R". It falls back to "UNKNOWN" when nothing matches. The
        // object passed to getInt is ignored for static fields.
        val androidVersionString: String?
        androidVersionString = Build.VERSION_CODES::class.java
            .fields
            .filter { it.type == Int::class.javaPrimitiveType }
            .find { it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT }
            ?.name ?: "UNKNOWN"
        val headers = mutableMapOf<String, String>()
        headers[HEADER_ACCEPT] = HEADER_ACCEPT_VALUE

        // Anonymous-Id is added only when a value is stored under the key read from
        // R.string.anonymous_id.
        sharedPreferences.getString(context.getString(R.string.anonymous_id), null)?.let {
            headers[HEADER_ANONYMOUS_ID] = it
        }

        headers[HEADER_CONTENT_TYPE] = HEADER_CONTENT_TYPE_VALUE
        headers[HEADER_HQO_APP_BRAND] = "PIKE4"
        // The version is the fixed prefix with the resource suffix appended directly, with no
        // separator.
        headers[HEADER_HQO_APP_VERSION] = "21.08.27${context.getString(R.string.app_version_suffix)}"
        headers[HEADER_HQO_APP_UUID] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        headers[HEADER_HQO_BUILDING_UUID] = getDefaultBuildingUuid()
        headers[HEADER_X_REQUESTED_WITH] = HEADER_X_REQUESTED_WITH_VALUE
        // Each call generates a new random UUID, so every header map gets its own trace id.
        headers[HEADER_HQO_TRACE_ID] = UUID.randomUUID().toString()
        headers[HEADER_HQO_APP_ID] = HEADER_HQO_APP_ID_VALUE

        // The language is stored as Gson JSON of Language. Without it, the device default tag is
        // used, for example "en-US". Malformed JSON makes fromJson throw out of getHeaders.
        val lang = sharedPreferences.getString("selected_language", null)?.let {
            Gson().fromJson(it, Language::class.java)
        }
        val locale = lang?.languageCode ?: Locale.getDefault().toLanguageTag()
        headers[HEADER_LOCALE] = locale

        // A missing or blank instance uuid leaves this header out.
        sharedPreferences.getString("HqOAppInstanceUUID", null)
            ?.takeUnless { it.isBlank() }?.let { headers[HEADER_HQO_APP_INSTANCE_UUID] = it }

        // Device info headers:

        headers[HEADER_HQO_DEVICE_OS] = "Android"
        // For example "R - 11": the code name from above, then the release string.
        headers[HEADER_HQO_DEVICE_OS_VERSION] = "$androidVersionString - ${Build.VERSION.RELEASE}"
        headers[HEADER_HQO_DEVICE_MAKE] = Build.MANUFACTURER
        headers[HEADER_HQO_DEVICE_MODEL] = Build.MODEL
        headers[HEADER_HQO_DEVICE_VERSION] = Build.DEVICE
        // Joins the SIM and network country codes with no separator, for example "usus". A null
        // value adds nothing.
        headers[HEADER_HQO_DEVICE_CARRIER] = telephonyManager.simCountryIso.orEmpty() + telephonyManager.networkCountryIso.orEmpty()

        return headers
    }

    companion object {
        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_ANONYMOUS_ID = "Anonymous-Id"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val HEADER_HQO_APP_BRAND = "HqO-App-Brand"
        private const val HEADER_HQO_APP_INSTANCE_UUID = "HqO-App-Instance-UUID"
        private const val HEADER_HQO_APP_VERSION = "HqO-App-Version"
        private const val HEADER_HQO_APP_UUID = "HqO-App-UUID"
        private const val HEADER_HQO_BUILDING_UUID = "HqO-Building-UUID"
        private const val HEADER_X_REQUESTED_WITH = "X-Requested-With"
        private const val HEADER_HQO_TRACE_ID = "Hqo-Trace-Id"
        private const val HEADER_HQO_APP_ID = "HqO-App-ID"
        private const val HEADER_LOCALE = "locale"
        private const val HEADER_HQO_DEVICE_OS = "HqO-Device-OS"
        private const val HEADER_HQO_DEVICE_OS_VERSION = "HqO-Device-OS-Version"
        private const val HEADER_HQO_DEVICE_MAKE = "HqO-Device-Make"
        private const val HEADER_HQO_DEVICE_MODEL = "HqO-Device-Model"
        private const val HEADER_HQO_DEVICE_VERSION = "HqO-Device-Version"
        private const val HEADER_HQO_DEVICE_CARRIER = "HqO-Device-Carrier"

        /**
         * A vendor-specific media type is sent as Accept, while the request body is declared as
         * plain JSON.
         */
        private const val HEADER_ACCEPT_VALUE = "application/vnd.hqo.v1+json"
        private const val HEADER_CONTENT_TYPE_VALUE = "application/json"
        private const val HEADER_X_REQUESTED_WITH_VALUE = "XMLHttpRequest"
        private const val HEADER_HQO_APP_ID_VALUE = "1"
    }
}
