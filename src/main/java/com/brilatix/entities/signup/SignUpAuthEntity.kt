/*
 * Pairs a token with the signed-up user; either may be null.
 */
package com.brilatix.entities.signup

import domain.SignUpUser
import java.io.Serializable

data class SignUpAuthEntity(
    val token: String?,
    val user: SignUpUser?
) : Serializable
