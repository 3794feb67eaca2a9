/*
 * Holds one coupon filter choice and writes it to and reads it from a Parcel, so an array of them
 * can be passed as a Bundle argument.
 */
package com.brivirel.app.biz.main.coupon

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CouponFilterData constructor(var type: Int, var label: String = "", var value1: Int = 0, var value2: String = "", var isChecked: Boolean = false) : Parcelable {

    companion object {
        val type_distance = 0
        var type_area = 1

        @JvmField
        val CREATOR = ParcelCreator()
    }

    override fun describeContents() = 0

    /**
     * The field order here must match the read order in createFromParcel. Changing one without the
     * other mixes up values. isChecked is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(label)
        parcel.writeInt(value1)
        parcel.writeString(value2)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<CouponFilterData> {
        override fun createFromParcel(parcel: Parcel): CouponFilterData {
            // Any non-zero int reads back as checked. A null string would throw at !!, but
            // writeToParcel only writes the non-null label and value2.
            return CouponFilterData(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CouponFilterData?> {
            return arrayOfNulls(size)
        }
    }
}
