/*
 * Parcelable list item holding an integer key, a string value, a checked flag and a view type,
 * plus two expansion flags declared in the class body. The secondary constructor reads fields in
 * the same order that writeToParcel writes them, and CREATOR calls it so Android can rebuild
 * instances.
 */
package com.seldenor.model.api.entity

import android.os.Parcel
import android.os.Parcelable

data class EducationFilterDAONew(var key: Int, var value: String, var isChecked:Boolean, var viewType: Int) :Parcelable{
    /**
     * Being outside the primary constructor, these flags are ignored by equals, hashCode, copy and
     * toString, yet still go into the parcel.
     */
    var isChildOpened: Boolean = false
    var isExpanded: Boolean = false

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readByte() != 0.toByte(),
        source.readInt()) {
        // Must mirror the write order, isExpanded before isChildOpened, or the two flags swap
        // silently.
        isExpanded = source.readByte() != 0.toByte()
        isChildOpened = source.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(key)
        parcel?.writeString(value)
        parcel?.writeByte(if (isChecked) 1 else 0)
        parcel?.writeInt(viewType)
        parcel?.writeByte(if (isExpanded) 1 else 0)
        parcel?.writeByte(if (isChildOpened) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Lives in the companion object, so it is one mutable count shared by every instance.
         */
        var checkedCount: Int = 0
        val VIEW_TYPE_HEADER = 1
        val VIEW_TYPE_SUB_HEADER = 2
        val VIEW_TYPE_CONTENT = 3
        @JvmField
        val CREATOR = object : Parcelable.Creator<EducationFilterDAONew> {
            override fun createFromParcel(source: Parcel): EducationFilterDAONew {
                return EducationFilterDAONew(source)
            }

            override fun newArray(size: Int): Array<EducationFilterDAONew?> {
                return arrayOfNulls(size)
            }
        }
    }
}
