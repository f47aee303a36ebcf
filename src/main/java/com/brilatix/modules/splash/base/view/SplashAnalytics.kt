/*
 * Fragment extensions that hand the user to the analytics and messaging SDKs: a Braze identity
 * with custom attributes, a Pendo session, a LaunchDarkly client scoped to the user's buildings,
 * and the SSO check from stored tokens. All of them need the fragment attached, since they use
 * requireContext or requireActivity.
 */
package com.brilatix.modules.splash.base.view

import android.content.SharedPreferences
import com.braze.Braze
import com.brilatix.R
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import sdk.pendo.io.Pendo
import token.SsoTokenStorage

internal fun BaseFragment<*, *>.getSharedPreferences(): SharedPreferences = sharedPreferences

/** Whether the stored session is an SSO one, that is it came with a refresh token. */
internal fun BaseFragment<*, *>.checkSsoSignInFlag(): Boolean =
    SsoTokenStorage(requireContext(), getSharedPreferences()).refreshToken().isNotBlank()

internal fun BaseFragment<*, *>.initAppboy() {
    // Only fetches the Braze instance for the application context; the result is not kept.
    Braze.getInstance(requireContext().applicationContext)
}

internal fun BaseFragment<*, *>.sendBrazeIdentify(
    userId: String,
    firstName: String?,
    lastName: String?,
    email: String?,
    attributes: Map<String, Any?>
) {
    val braze = Braze.getInstance(requireContext().applicationContext)
    // changeUser runs first so the names, email and attributes below are written to userId's
    // profile. With no current user, nothing is set.
    braze.changeUser(userId)
    braze.currentUser?.apply {
        setFirstName(firstName)
        setLastName(lastName)
        setEmail(email)
        attributes.forEach { (key, value) ->
            when (value) {
                // A null value removes the attribute, and arrays become string arrays. Any other
                // type, for example a Double of 2.5, is sent as the string 2.5.
                null -> unsetCustomUserAttribute(key)
                is String -> setCustomUserAttribute(key, value)
                is Boolean -> setCustomUserAttribute(key, value)
                is Int -> setCustomUserAttribute(key, value)
                is Long -> setCustomUserAttribute(key, value)
                is Array<*> -> setCustomAttributeArray(key, value.map { it.toString() }.toTypedArray())
                else -> setCustomUserAttribute(key, value.toString())
            }
        }
    }
}

/** Starts a Pendo session for [visitorId], an anonymous one when it is null. */
internal fun BaseFragment<*, *>.initPendo(
    visitorId: String?,
    visitorData: Map<String, Any?>,
    accountData: Map<String, Any?>
) {
    Pendo.setup(requireActivity().application, getString(R.string.pendo_app_key), null, null)
    // The account id is accountData's company_uuid entry, or null when it is absent or not a
    // String.
    Pendo.startSession(visitorId, accountData["company_uuid"] as? String, visitorData, accountData)
}

/** Starts LaunchDarkly for the user [analyticsId] (anonymous when blank) in the given buildings. */
internal fun BaseFragment<*, *>.startLaunchDarkly(
    analyticsId: String,
    buildingUuid: String,
    defaultBuildingUuid: String,
    email: String,
    mobileKey: String
) {
    val context = LDContext.builder(analyticsId)
        .anonymous(analyticsId.isBlank())
        .set("email", email)
        .set("buildingUuid", buildingUuid)
        .set("defaultBuildingUuid", defaultBuildingUuid)
        .build()
    // A start wait of 0 makes init return without waiting for flag values.
    LDClient.init(requireActivity().application, LDConfig.Builder().mobileKey(mobileKey).build(), context, 0)
}
