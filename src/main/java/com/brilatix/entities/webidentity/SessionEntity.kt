package com.brilatix.entities.webidentity

/** A web mini app's session for the user in one building. */
data class SessionEntity(val token: String?)
