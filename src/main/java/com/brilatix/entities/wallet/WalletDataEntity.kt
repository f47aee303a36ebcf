/*
 * Implements Parcelable by hand, so writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.brilatix.entities.wallet

import android.os.Parcel
import android.os.Parcelable

/** The user's rewards wallet. */
data class WalletDataEntity(
    val pointBalance: Int? = null,
    val currencyType: String? = null
) : Parcelable {

    /**
     * writeValue, not writeInt, lets a null balance survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(pointBalance)
        parcel.writeString(currencyType)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion by its CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<WalletDataEntity> {
        override fun createFromParcel(parcel: Parcel) = WalletDataEntity(
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<WalletDataEntity?> = arrayOfNulls(size)
    }
}
