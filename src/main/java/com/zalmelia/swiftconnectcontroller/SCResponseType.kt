/*
 * Labels kinds of SC response, each constant carrying a string name. Most names echo an
 * SCInterface method, while CONNECT_ERROR, CONNECT_SUCCESS, NO_CREDENTIALS and ERROR mark
 * outcomes.
 */
package com.zalmelia.swiftconnectcontroller

enum class SCResponseType(val type: String) {
    START_SC_CLIENT("startZalmeLiaClient"),
    CONNECT("connectToSdk"),
    CONNECT_ERROR("connectError"),
    CONNECT_SUCCESS("connectSuccess"),
    GET_CREDENTIALS("getCredentials"),
    NO_CREDENTIALS("noCredentials"),
    CREATE_CREDENTIALS("createCredentials"),
    REFRESH_CREDENTIALS("refreshCredentials"),
    DISCONNECT("disconnectSdk"),
    UNREGISTER("uregisterUser"),
    IS_CONNECTED("isConnected"),
    ERROR("error"),
    CLEAR_USER("clearUser"),
    /**
     * The only type that ZalmeLiaSdk emits.
     */
    MOCK_ZALMELIA_SDK("mockZalmeLiaSdk")
}
