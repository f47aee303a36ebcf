/*
 * An enum of navigation kinds that is parcelled by constant name: writeToParcel writes name, and
 * the companion CREATOR turns it back into a constant with valueOf.
 */
package com.brilatix.core.entities.navigation

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

enum class NavigationTypeEntity : Serializable, Parcelable {
    NATIVE_SCREEN,
    NATIVE_LINK,
    WEBVIEW,
    EXTERNAL_DEEPLINK,
    SAML;

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationTypeEntity> {
        override fun createFromParcel(parcel: Parcel): NavigationTypeEntity {
            // A string that names no constant makes valueOf throw IllegalArgumentException, and a
            // null string throws at the !! operator.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NavigationTypeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
