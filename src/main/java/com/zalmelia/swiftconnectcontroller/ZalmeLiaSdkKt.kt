@file:JvmName("ZalmeLiaSdkKt")

package com.zalmelia.swiftconnectcontroller

/**
 * Java sees these as static fields of ZalmeLiaSdkKt, for example ZalmeLiaSdkKt.SC_TOKEN.
 */
const val SC_TOKEN = "swift_connect_token"
const val SC_ONBOARDING_COMPLETED = "zalmeLiaOnboardingCompleted"
const val GET_SC_TOKEN = "get_swift_connect_token"
const val SUCCESS = "success"
const val CANCELED = "canceled"
const val ACTIVATE_DIGITAL_KEY = "activate_digital_key"
