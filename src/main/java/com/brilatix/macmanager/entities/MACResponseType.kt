/*
 * Kinds of answer or event a mobile access controller reports.
 */
package com.brilatix.macmanager.entities

enum class MACResponseType {
    SETUP_STATUS,
    STARTUP_STATUS,
    ERROR,
    FATAL_ERROR,
    ACTIVE_CREDENTIALS,
    READERS_IN_RANGE,
    IS_SETUP,
    SYNC_STATUS,
    LOG,
    READER_CONNECTED,
    READER_FAIL
}
