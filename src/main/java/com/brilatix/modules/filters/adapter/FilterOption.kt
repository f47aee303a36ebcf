package com.brilatix.modules.filters.adapter

import android.os.Parcel
import android.os.Parcelable

/** One choice of a filter group: a category name or a content type title. */
data class FilterOption(val title: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterOption> {
        override fun createFromParcel(parcel: Parcel) = FilterOption(parcel.readString())

        override fun newArray(size: Int): Array<FilterOption?> = arrayOfNulls(size)
    }
}
