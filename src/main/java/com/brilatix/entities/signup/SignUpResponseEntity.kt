/*
 * Pairs an email with whether it has a password; both nullable.
 */
package com.brilatix.entities.signup

import java.io.Serializable

data class SignUpResponseEntity(
    val hasPassword: Boolean?,
    val email: String?
) : Serializable
