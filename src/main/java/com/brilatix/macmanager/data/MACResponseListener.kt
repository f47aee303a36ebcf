package com.brilatix.macmanager.data

import com.brilatix.macmanager.entities.MACResponse

/** Receives the events a controller reports outside its calls (readers in range, setup results). */
interface MACResponseListener {
    fun onReceived(macResponse: MACResponse) {}
}
