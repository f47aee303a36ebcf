package com.brilatix.app.data.navigation.entities

import android.os.Parcel
import android.os.Parcelable
import com.brilatix.core.entities.navigation.NavigationTypeEntity
import java.io.Serializable
import java.util.Locale

enum class NavigationType(val type: String) : Serializable, Parcelable {

    NATIVE_SCREEN(type = "NATIVE_SCREEN"),

    NATIVE_LINK(type = "NATIVE_LINK"),

    WEBVIEW(type = "WEBVIEW"),

    EXTERNAL_DEEPLINK(type = "EXTERNAL_DEEPLINK"),

    SAML(type = "SAML");

    override fun describeContents() = 0

    fun toDomainEntity(): NavigationTypeEntity {
        return when (this) {
            NATIVE_SCREEN -> NavigationTypeEntity.NATIVE_SCREEN
            NATIVE_LINK -> NavigationTypeEntity.NATIVE_LINK
            WEBVIEW -> NavigationTypeEntity.WEBVIEW
            EXTERNAL_DEEPLINK -> NavigationTypeEntity.EXTERNAL_DEEPLINK
            SAML -> NavigationTypeEntity.SAML
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationType> = NavigationTypeCreator()

        /**
         * Matching ignores case because the input is uppercased with the root locale, so "webview"
         * gives WEBVIEW. Null or unrecognized text gives null instead of throwing.
         */
        fun fromType(type: String?): NavigationType? {
            return when (type?.uppercase(Locale.ROOT)) {
                NATIVE_SCREEN.type -> NATIVE_SCREEN
                NATIVE_LINK.type -> NATIVE_LINK
                WEBVIEW.type -> WEBVIEW
                EXTERNAL_DEEPLINK.type -> EXTERNAL_DEEPLINK
                SAML.type -> SAML
                else -> null
            }
        }
    }

    private class NavigationTypeCreator : Parcelable.Creator<NavigationType> {

        override fun createFromParcel(source: Parcel): NavigationType {
            // Reads back the name that writeToParcel wrote. A missing string fails the !!, and an
            // unknown name makes valueOf throw.
            return NavigationType.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<NavigationType?> {
            return arrayOfNulls(size)
        }
    }
}
