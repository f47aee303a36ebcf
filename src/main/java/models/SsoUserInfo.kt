package models

/** What a user entered to create an account through SSO. */
data class SsoUserInfo(
    val givenName: String?,
    val familyName: String?,
    val email: String?,
    val phone: String?,
    val termsAccepted: Boolean?,
    val marketingAccepted: Boolean?
)
