package com.brilatix.mobileaccess.entities.mobileaccess

/** A Proxy credential on the device: its id with Proxy and the name shown on its card. */
data class ProxyCardEntity(
    val id: String,
    val name: String
)
