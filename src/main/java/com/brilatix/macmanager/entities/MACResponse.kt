package com.brilatix.macmanager.entities

/** One answer of a controller: its kind and a key/value pair (the value is a String or a card). */
data class MACResponse(val type: MACResponseType, val params: Pair<String, Any>)
