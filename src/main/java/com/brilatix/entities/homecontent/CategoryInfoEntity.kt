/*
 * Describes one item of home content, with text, image, call-to-action, schedule and price fields,
 * an optional navigation command and the source it came from, and writes it to a Parcel field by
 * field. Nullable booleans and enums are each written as a presence int followed by the value:
 * booleans as 1 or 0, enums by name. createFromParcel must read in exactly the order writeToParcel
 * writes, so adding, removing or reordering a property means changing both together.
 */
package com.brilatix.entities.homecontent

import android.os.Parcel
import android.os.Parcelable

import content.ContentSource
import content.ContentType

import com.brilatix.core.entities.navigation.NavigationCommandEntity

import java.io.Serializable

data class CategoryInfoEntity(
        val uuid: String?,
        val active: Boolean?,
        val type: String?,
        val title: String?,
        val subTitle: String?,
        val descriptionTitle: String?,
        val imageUrl: String?,
        val imageAltText: String?,
        val rsvpEnabled: Boolean?,
        val message: String?,
        val contentType: ContentType?,
        val description: String?,
        val ctaUrl: String?,
        val ctaLabel: String?,
        val url: String?,
        val directions: String?,
        val displayCalendarIcon: Boolean?,
        val displayStartAt: String?,
        val startAt: String?,
        val endAt: String?,
        val price: String?,
        val navigationCommand: NavigationCommandEntity?,
        val sourceTypeEntity: ContentSource?
) : Serializable, Parcelable {

    /**
     * The no-argument form leaves every field null except active and rsvpEnabled, which are set to
     * false.
     */
    constructor() : this(null, false, null, null, null, null,
            null, null, false, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null)

    /**
     * Builds an item from only uuid and type. Every other field is null, including active and
     * rsvpEnabled, and the source is ContentSource.BACKEND.
     */
    constructor(uuid: String?, type: String?) : this(uuid, null, type, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, ContentSource.BACKEND)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        // A nullable Boolean takes two ints: 0 alone means null, otherwise 1 followed by 1 for
        // true or 0 for false. For example, active = false writes 1, 0.
        if (active == null) parcel.writeInt(0) else { parcel.writeInt(1) ; parcel.writeInt(if (active) 1 else 0) }
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(descriptionTitle)
        parcel.writeString(imageUrl)
        parcel.writeString(imageAltText)
        if (rsvpEnabled == null) parcel.writeInt(0) else { parcel.writeInt(1) ; parcel.writeInt(if (rsvpEnabled) 1 else 0) }
        parcel.writeString(message)
        // Enums travel by name and are rebuilt with valueOf, which throws if the name no longer
        // exists in ContentType.
        if (contentType == null) parcel.writeInt(0) else { parcel.writeInt(1) ; parcel.writeString(contentType.name) }
        parcel.writeString(description)
        parcel.writeString(ctaUrl)
        parcel.writeString(ctaLabel)
        parcel.writeString(url)
        parcel.writeString(directions)
        if (displayCalendarIcon == null) parcel.writeInt(0) else { parcel.writeInt(1) ; parcel.writeInt(if (displayCalendarIcon) 1 else 0) }
        parcel.writeString(displayStartAt)
        parcel.writeString(startAt)
        parcel.writeString(endAt)
        parcel.writeString(price)
        // writeParcelable records the object's class along with its data, so the reader needs a
        // class loader; a null command reads back as null.
        parcel.writeParcelable(navigationCommand, flags)
        // This is the last field written, so it must also be the last argument read in
        // createFromParcel.
        if (sourceTypeEntity == null) parcel.writeInt(0) else { parcel.writeInt(1) ; parcel.writeString(sourceTypeEntity.name) }
    }

    class ParcelCreator : Parcelable.Creator<CategoryInfoEntity> {

        override fun createFromParcel(parcel: Parcel): CategoryInfoEntity {
            // Each presence int is read immediately before its value, matching the write order; a
            // misplaced read shifts every later field.
            return CategoryInfoEntity(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), if (parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readParcelable(CategoryInfoEntity::class.java.classLoader), if (parcel.readInt() == 0) null else ContentSource.valueOf(parcel.readString()))
        }

        override fun newArray(size: Int): Array<CategoryInfoEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
