/*
 * Base splash screen that, once session data is ready, sets up analytics, feature-flag and
 * crash-reporting SDKs and then hands control back through a callback.
 * initLaunchDarklyAndSegmentAnalytics splits on whether a user with a uuid is present: with one,
 * it reads the selected farm, server URL and language from shared preferences, builds device and
 * building maps, and feeds them to initPendo, startLaunchDarkly, Embrace and sendBrazeIdentify;
 * without one, it starts the same services with empty identity. The caller's completeCallback runs
 * after either path, so whatever follows the splash waits on this method. The view hooks for
 * loading, colors, fonts and texts are left empty.
 */
package com.brilatix.modules.splash.base.view

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.brilatix.R
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.entities.localization.Language
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.splash.base.contract.BaseSplashContract
import io.embrace.android.embracesdk.Embrace
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

abstract class BaseSplashFragment<PresenterType : BasePresenter, ViewType : BaseView> :
    BaseFragment<PresenterType, ViewType>(), BaseSplashContract.View {



    companion object {
        /**
         * Index of the capture group holding the label just before tenantapp.example; a repeated
         * group keeps only its last pass, so "eu.tenantapp.example" yields "eu" and
         * "a.b.tenantapp.example" yields "b".
         */
        private const val HQO_DOMAIN_GROUP_NUMBER = 1
        /**
         * Region used when an HQO host does not match the regex, such as the bare
         * "tenantapp.example", whose missing leading dot fails the pattern.
         */
        private const val HQO_REGION = "www"
        private const val FARM_REGION = "farm"

        private const val HQO_DOMAIN_SUFFIX = "tenantapp.example"
        private val HQO_DOMAIN_REGEX = "^(?:https?:\\/\\/)?([a-zA-Z\\d-]+(\\.)?){0,}((?:\\.)tenantapp\\.example(?:\\/.*)?)".toRegex()

        private const val DEV_DOMAIN_SUFFIX = ".dev"
    }
    /**
     * Loading, theming and localization hooks are empty and no localization keys are requested, so
     * this screen shows no spinner and applies no texts.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun applyColors() {

    }

    override fun applyFonts() {

    }
    override fun getLocalizationKeys(): List<String> {
        return listOf()
    }

    override fun setLocalization(texts: Map<String, String>) {

    }

    override fun getSsoSignInFlag() = checkSsoSignInFlag()

    override fun initLaunchDarklyAndSegmentAnalytics(
        userInfo: UserInfoEntity?,
        building: BuildingEntity?,
        paymentCards: List<PaymentCardEntity>?,
        buildings: List<BuildingEntity>?,
        companyName: String?,
        completeCallback: () -> Unit
    ) {
        // Both checks are needed: a user without a uuid takes the anonymous path below, because
        // the uuid is the id shared by every analytics service.
        val analyticsId = userInfo?.uuid
        if (userInfo != null && analyticsId != null) {
            initAppboy()
            // Name of the VERSION_CODES constant matching the running SDK level
            val androidVersionName =
                android.os.Build.VERSION_CODES::class.java.fields.filter { it.type == Int::class.javaPrimitiveType }.firstOrNull { it.getInt(android.os.Build.VERSION_CODES::class) == android.os.Build.VERSION.SDK_INT }?.name
                    ?: "UNKNOWN"
            val telephonyManager =
                requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // The farm is stored as JSON; a missing key skips parsing and leaves the farm null.
            val selectedFarm: FarmEntity? =
                getSharedPreferences().getString("selected_farm", null)
                    ?.let { Gson().fromJson(it, FarmEntity::class.java) }

            // Server URL priority is farm URL, then the stored whitelabel URL, then the bundled
            // default, so this value is never null.
            val whitelabelUrl = selectedFarm?.url
                ?: getSharedPreferences().getString("whitelabelBaseUrl", null)
                ?: requireContext().getString(R.string.default_server_base_url)

            // Falls back to the device locale tag when no language is stored or its code is null.
            val languageTag: String =
                getSharedPreferences().getString("selected_language", null)
                    ?.let { Gson().fromJson(it, Language::class.java) }?.languageCode
                    ?: Locale.getDefault().toLanguageTag()

            val appLocation = mapOf(
                "app_whitelabel" to "PIKE4",
                "app_uuid" to Settings.Secure.getString(
                    requireContext().contentResolver,
                    Settings.Secure.ANDROID_ID
                ),
                "app_version" to "1.0",
                "device_carrier" to telephonyManager.networkOperatorName,
                "device_family" to android.os.Build.MANUFACTURER,
                "device_model" to android.os.Build.MODEL,
                "device_name" to android.os.Build.DEVICE,
                "os_name" to "Android",
                "os_version" to "$androidVersionName - ${android.os.Build.VERSION.RELEASE}"
            )

            val activeBuilding = mapOf(
                "company_uuid" to userInfo.companyUuid,
                "company_name" to companyName,
                "building_uuid" to building?.uuid,
                "building_name" to building?.name,
                "building_locale" to languageTag
            )

            // A prefix match on either production base URL counts as production; any other server,
            // such as a dev farm, is treated as test.
            val isProduction =
                whitelabelUrl.startsWith(requireContext().getString(R.string.default_production_server_base_url))
                        || whitelabelUrl.startsWith(requireContext().getString(R.string.default_ffm_production_server_base_url))
            // Non-production visitors get a suffix, so uuid "abc" on a test server is sent as
            // "abc-test".
            val pendoVisitorId = if (isProduction) analyticsId else "$analyticsId-test"
            initPendo(pendoVisitorId, appLocation, activeBuilding)

            startLaunchDarkly(
                analyticsId,
                building?.uuid ?: "",
                userInfo.defaultBuildingUuid ?: "",
                userInfo.email ?: "",
                "YOUR_LAUNCH_DARKLY_MOBILE_KEY"
            )
            Embrace.getInstance().setUserIdentifier(analyticsId)
            Embrace.getInstance().setUserEmail(userInfo.email)
            Embrace.getInstance()
                .setUsername("${userInfo.firstName ?: ""} ${userInfo.lastName ?: ""}")
            Embrace.getInstance().addSessionProperty("whitelabel", "PIKE4", false)
            Embrace.getInstance().addSessionProperty("appIteration", "V2", false)
            // URL from the Farm sign in, whitelabel, or default whitelabel
            val embraceRegion = selectedFarm?.url
                ?: whitelabelUrl

            // Parses the URL to read its host; HttpUrl returns null for input it cannot parse,
            // which leaves the region unset.
            with(embraceRegion.toHttpUrlOrNull()) {
                when {
                    this == null -> {
                        // No-op
                        // We'll just skip setting an Embrace region if and only if
                        // the URL is malformed.
                    }

                    // HQO hosts report the captured label, or "www" if the regex fails, so
                    // "eu.tenantapp.example" sets region "eu".
                    this.host.endsWith(HQO_DOMAIN_SUFFIX) -> {
                        val embraceRegion = HQO_DOMAIN_REGEX
                            .matchEntire(this.host)
                            ?.groupValues
                            ?.getOrNull(HQO_DOMAIN_GROUP_NUMBER)
                            ?: HQO_REGION // Fall back to the default region

                        Embrace.getInstance().addSessionProperty("region", embraceRegion, false)
                    }

                    // Hosts ending in ".dev" all collapse to the single "farm" region.
                    this.host.endsWith(DEV_DOMAIN_SUFFIX) -> {
                        // Dev Farm.
                        Embrace.getInstance().addSessionProperty("region", FARM_REGION, false)
                    }

                    // Any other domain
                    else -> {
                        // Other hosts are reported as their full host name.
                        Embrace.getInstance().addSessionProperty("region", this.host, false)
                    }
                }
            }

            // Values are nullable Any, so each field gets a default ("", 0, false or an empty
            // array) whenever the user or building value is null.
            val attributes = mutableMapOf<String, Any?>()

            attributes["user_company_id"] = userInfo.companyUuid ?: ""
            // A missing company name is sent as the fixed name "Acme" rather than an empty string.
            attributes["user_company_name"] = companyName ?: "Acme"
            attributes["primaryBuildingId"] = building?.uuid ?: ""
            attributes["primaryBuildingName"] = building?.name ?: ""

            attributes["app_uuid"] = Settings.Secure.getString(
                requireContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            attributes["app_version"] = "1.0"
            attributes["device_family"] = android.os.Build.MANUFACTURER
            attributes["device_model"] = android.os.Build.MODEL
            attributes["device_name"] = android.os.Build.DEVICE
            attributes["os_name"] = "Android"
            attributes["os_version"] =
                "$androidVersionName - ${android.os.Build.VERSION.RELEASE}"

            attributes["device_name"] = android.os.Build.DEVICE

            attributes["internalUserId"] = userInfo.id
            attributes["uuid"] = analyticsId
            attributes["name"] =
                "${userInfo.firstName ?: ""} ${userInfo.lastName ?: ""}"
            // countryCode and region both take the user's state value.
            attributes["countryCode"] = userInfo.state ?: ""
            attributes["region"] = userInfo.state ?: ""
            attributes["city"] = userInfo.city ?: ""
            attributes["signUpDate"] = userInfo.createdAt ?: ""
            attributes["companyUuid"] = userInfo.companyUuid ?: ""
            attributes["jobTitle"] = userInfo.jobTitle ?: ""
            attributes["phone"] = userInfo.phone ?: ""
            attributes["zipCode"] = userInfo.zipCode ?: ""
            attributes["hidUserId"] = userInfo.hidUserId ?: ""
            attributes["verified"] = userInfo.confirmed ?: 0
            attributes["test"] = userInfo.test ?: 0
            attributes["stripeCustomerId"] = userInfo.stripeCustomerId ?: ""
            attributes["deletedAt"] = userInfo.deletedAt ?: ""
            attributes["signUpAppBrand"] = userInfo.signUpAppBrand ?: ""
            // Lists are converted to arrays of names or ids; a null list becomes an empty array,
            // never null.
            attributes["roles"] = userInfo.roles?.map { it.name }?.toTypedArray() ?: emptyArray<String?>()
            attributes["whitelabel"] = userInfo.hqo ?: false

            attributes["buildingLocale"] = languageTag
            // Counts every building passed in, while primaryBuildingId above describes only the
            // active one.
            attributes["totalBuildings"] = buildings?.size ?: 0
            attributes["buildingUuids"] = buildings?.map { it.uuid }?.toTypedArray() ?: emptyArray<String?>()
            attributes["buildingName"] = buildings?.map { it.name }?.toTypedArray() ?: emptyArray<String?>()
            attributes["activeAppBrand"] = "pike4"
            attributes["activePaymentTypes"] = paymentCards?.map { it.cardBrand }?.toTypedArray() ?: emptyArray<String?>()

            sendBrazeIdentify(
                analyticsId,
                userInfo.firstName,
                userInfo.lastName,
                userInfo.email,
                attributes
            )
        } else {
            // Without a user uuid the services still start, with a null Pendo visitor, empty maps
            // and an empty LaunchDarkly user key, so feature flags can still be evaluated.
            initAppboy()
            initPendo(null, emptyMap(), emptyMap())
            startLaunchDarkly(
                "",
                building?.uuid ?: "",
                userInfo?.defaultBuildingUuid ?: "",
                userInfo?.email ?: "",
                "YOUR_LAUNCH_DARKLY_MOBILE_KEY"
            )
        }
        // Called exactly once on both paths, after the setup calls above have returned.
        completeCallback()
    }
}
