/*
 * Maps the SDK's integer download result to a named outcome, so callers can log or branch on it.
 */
package com.ixtarex.stidcontroller.entities

import com.stidmobileid.developmentkit.ArcBlue

/** Outcome of a virtual card download, by the SDK's status code. */
enum class StidStatusCode(val code: Int) {
    CODE_DOWNLOAD_COMPLETE(ArcBlue.DOWNLOAD_COMPLETE),
    CODE_BAD_UUID(ArcBlue.DOWNLOAD_BAD_UUID),
    CODE_ERROR_LINK_EXPIRED(2),
    CODE_ERROR_KEY_MISMATCH(3),
    CODE_ERROR_BAD_DATA(4),
    CODE_ERROR_CSN_ALREADY_UPDATED(5),
    CODE_ERROR_MISMATCH_CARD_TYPE(6),
    CODE_ERROR_BAD_JSON(7),
    CODE_ERROR_INSUFFICIENT_CREDITS(8),
    CODE_ERROR_SHARED_KEY_MISMATCH(9),
    CODE_ERROR_HASH_SIGNATURE_MISMATCH(10),
    CODE_SERVER_SIDE_ERROR(11),
    CODE_ERROR_NO_REVOKED_CARD(12),
    CODE_ERROR_UNKNOWN(13),
    CODE_ERROR_DOMAIN_NOT_ALLOWED(14),
    CODE_ERROR_UPDATE_FAILURE(15),
    CODE_ERROR_INCOMPATIBLE_VCARD(16);

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose code matches. A
         * code that no constant holds gives CODE_ERROR_UNKNOWN.
         */
        fun fromCode(code: Int): StidStatusCode = values().firstOrNull { it.code == code } ?: CODE_ERROR_UNKNOWN
    }
}
