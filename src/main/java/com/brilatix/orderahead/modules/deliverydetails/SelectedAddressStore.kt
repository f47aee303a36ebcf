package com.brilatix.orderahead.modules.deliverydetails

import android.content.SharedPreferences
import com.brilatix.orderahead.entities.address.AddressEntity
import com.google.gson.Gson

/** Keeps the delivery address the user chose for order-ahead deliveries in the app's preferences. */
object SelectedAddressStore {
    private const val KEY = "order_ahead_selected_address"
    private val gson = Gson()

    fun read(sharedPreferences: SharedPreferences): AddressEntity? =
        sharedPreferences.getString(KEY, null)?.let { gson.fromJson(it, AddressEntity::class.java) }

    fun write(sharedPreferences: SharedPreferences, address: AddressEntity) {
        sharedPreferences.edit().putString(KEY, gson.toJson(address)).apply()
    }
}
