/*
 * Defines module-internal compile-time string constants. Most are snake_case keys whose text
 * begins with a screen prefix such as mobile_access_screen or dallanex_screen, and a few are plain
 * capitalized words or a braced token. Because each is const, its value is inlined wherever it is
 * used, so the string itself is what callers receive, and editing a value changes every use at
 * once.
 */
package com.brilatix.mobileaccess.utils

internal const val DIALOG_TITLE = "dialog_title"
internal const val DIALOG_DESCRIPTION = "dialog_description"
/**
 * The name says cancel but the value is close, and this is a different string from the capitalized
 * Cancel below.
 */
internal const val DIALOG_CANCEL = "close"
/**
 * These two values are capitalized words with no prefix or underscores, so their exact casing is
 * part of the string.
 */
internal const val SETTINGS = "Settings"
internal const val CANCEL = "Cancel"
internal const val FEEDBACK = "feedback_screen_your_feedback"
/**
 * Unlike the other values, this is a braced token with camelCase inside, and any text search for
 * it must include the braces.
 */
internal const val APP_NAME_KEY = "{appName}"
/**
 * The constant is named DALLANEX, but the key carries the mobile_access_screen prefix.
 */
internal const val DALLANEX_CARD_SCREEN_PERMISSIONS_NOT_PROVIDED =
    "mobile_access_screen_mobile_access_screen_permissions_not_provided"
internal const val PROXY_SUPPORT_MESSAGE = "proxy_screen_proxy_support_message"
internal const val MOBILE_ACCESS_ENABLE_ALWAYS_LOCATION =
    "enable_always_location_message"

/**
 * Keys in this group repeat the mobile_access_screen prefix twice in a row, and the doubled prefix
 * is part of the value.
 */
internal const val MOBILE_ACCESS_SCREEN_NO_CREDENTIALS =
    "mobile_access_screen_mobile_access_screen_no_credentials"
internal const val MOBILE_ACCESS_SCREEN_NO_READERS =
    "mobile_access_screen_mobile_access_screen_no_readers"
internal const val MOBILE_ACCESS_SCREEN_HOLD_NEAR_READER =
    "mobile_access_screen_mobile_access_screen_hold_near_reader"
internal const val MOBILE_ACCESS_SCREEN_LOCATION_NOT_ENABLED =
    "mobile_access_screen_mobile_access_screen_location_not_enabled"
internal const val MOBILE_ACCESS_SCREEN_LOCATION_DENIED =
    "mobile_access_screen_mobile_access_screen_location_denied"
internal const val MOBILE_ACCESS_SCREEN_BLUETOOTH_NOT_ENABLED =
    "mobile_access_screen_mobile_access_screen_blutooth_not_enabled"
internal const val MOBILE_ACCESS_SCREEN_BLUETOOTH_LOCATION_SETTINGS =
    "mobile_access_screen_mobile_access_screen_location_bluetooth_settings"
internal const val MOBILE_ACCESS_SCREEN_ACCESS_ENABLED =
    "mobile_access_screen_mobile_access_screen_access_enabled"
internal const val MOBILE_ACCESS_SCREEN_ERROR_OCCURRED =
    "mobile_access_screen_mobile_access_screen_error_occured"
internal const val MOBILE_ACCESS_SCREEN_REQUEST_ACCESS_DEFAULT =
    "mobile_access_screen_mobile_access_screen_request_access_default"
internal const val MOBILE_ACCESS_SCREEN_REQUEST_ACCESS_CF =
    "mobile_access_screen_mobile_access_screen_request_access_cf"
internal const val MOBILE_ACCESS_SCREEN_REQUEST_ACCESS_BUTTON =
    "mobile_access_screen_mobile_access_screen_request_access_button"
internal const val MOBILE_ACCESS_SCREEN_SUPPORT_SUBJECT =
    "mobile_access_screen_mobile_access_screen_support_subject"
internal const val MOBILE_ACCESS_SCREEN_THANK_YOU =
    "mobile_access_screen_mobile_access_screen_thank_you"
/**
 * These title and card generation keys use a single prefix followed by a camelCase segment, so
 * they do not follow the doubled pattern above.
 */
internal const val MOBILE_ACCESS_SCREEN_TITLE =
    "mobile_access_screen_headerTitle"
internal const val MOBILE_ACCESS_SCREEN_CARD_GENERATION_TITLE =
    "mobile_access_screen_cardGeneration_header"
internal const val MOBILE_ACCESS_SCREEN_CARD_GENERATION_DESCRIPTION =
    "mobile_access_screen_cardGeneration_description"
internal const val MOBILE_ACCESS_LAUNCH_REQUIRED =
    "app_launch_required"
internal const val MOBILE_ACCESS_SCREEN_CONTACT_SUPPORT =
    "mobile_access_screen_contact_support"
/**
 * Both service provider keys contain capitalized segments, so their casing must be kept as
 * written.
 */
internal const val SERVICE_PROVIDER_CONTACT_US = "service_provider_Contact_Us"
internal const val SERVICE_PROVIDER_QUESTIONS = "service_provider_Questions"
internal const val MOBILE_ACCESS_SCREEN_SUBMIT_SUPPORT_REQUEST =
    "mobile_access_screen_submit_support_button"
/**
 * Onboarding keys use one screen prefix plus onboarding, and slide titles end in _title while
 * slide texts end in _sub_title.
 */
internal const val MOBILE_ACCESS_SCREEN_SLIDE_ONE_TITLE = "mobile_access_screen_onboarding_slide_one_title"
internal const val MOBILE_ACCESS_SCREEN_SLIDE_ONE_TEXT = "mobile_access_screen_onboarding_slide_one_sub_title"
internal const val MOBILE_ACCESS_SCREEN_SLIDE_TWO_TITLE = "mobile_access_screen_onboarding_slide_two_title"
internal const val MOBILE_ACCESS_SCREEN_SLIDE_TWO_TEXT = "mobile_access_screen_onboarding_slide_two_sub_title"
internal const val MOBILE_ACCESS_SCREEN_SLIDE_THREE_TEXT = "mobile_access_screen_onboarding_slide_three_sub_title"
internal const val MOBILE_ACCESS_SCREEN_NEXT = "mobile_access_screen_onboarding_next"
internal const val MOBILE_ACCESS_SCREEN_ACTIVE_CARD = "mobile_access_screen_onboarding_activate_card"

internal const val MOBILE_ACCESS_SCREEN_SLIDE_THREE_HAVING_TROUBLE = "mobile_access_screen_onboarding_having_trouble_hid"
/**
 * The dallanex keys double their prefix in the same way, as dallanex_screen_dallanex_ followed by
 * the screen name.
 */
internal const val DALLANEX_REGISTER_SCREEN_TITLE = "dallanex_screen_dallanex_register_screen_title"
internal const val DALLANEX_REGISTER_SCREEN_EMAIL = "dallanex_screen_dallanex_register_screen_email"
internal const val DALLANEX_REGISTER_SCREEN_PHONE = "dallanex_screen_dallanex_register_screen_phone"
internal const val DALLANEX_REGISTER_SCREEN_PHONE_INVALID =
    "dallanex_screen_dallanex_register_screen_phone_invalid"
internal const val DALLANEX_PIN_SCREEN_TITLE = "dallanex_screen_dallanex_pin_screen_title"
internal const val DALLANEX_PIN_SCREEN_DESCRIPTION = "dallanex_screen_dallanex_pin_screen_description"
internal const val DALLANEX_PIN_SCREEN_PIN_INVALID = "dallanex_screen_dallanex_pin_screen_pin_invalid"
internal const val DALLANEX_PIN_SCREEN_PIN_EXPIRES_IN = "dallanex_screen_dallanex_pin_screen_pin_exrire_in"
internal const val DALLANEX_PIN_SCREEN_RESEND_PIN = "dallanex_screen_dallanex_pin_screen_resend_pin"
/**
 * Need_Help is capitalized inside the value.
 */
internal const val MOBILE_ACCESS_SCREEN_NEED_HELP = "mobile_access_screen_Need_Help"
