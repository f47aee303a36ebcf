/*
 * The given and family names that getUserName returns for an SSO email.
 */
package models

data class SsoUserNameResult(
    val givenName: String?,
    val familyName: String?
)
