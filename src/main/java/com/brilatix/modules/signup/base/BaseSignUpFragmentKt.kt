/*
 * Shared constants for the sign up flow: a string key for the sign up entity and a total step
 * count.
 */
package com.brilatix.modules.signup.base

const val SIGN_UP_ENTITY = "sign_up_entity"
const val SIGNUP_TOTAL_STEP = 5
