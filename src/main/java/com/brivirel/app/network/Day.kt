/*
 * Lets a Day, an area with its list of Poi entries, travel through an Android Parcel. The
 * secondary constructor reads the fields in exactly the order writeToParcel writes them, so any
 * change to one must be made in the other.
 */
package com.brivirel.app.network

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Day(val day_area_name: String,
               val day_area_path: String,
               val day_lat: String,
               val day_lng: String,
               val pois: ArrayList<Poi>,
               val tdid: String,
               var date: Date? = null,
               var day: Int? = 0): Parcelable {
    constructor(parcel: Parcel) :
            this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let {
                        // Reads the count that was written first, then that many Poi records
                        // through Poi.CREATOR; a count of 3 reads three Poi entries in order.
                        ArrayList<Poi>(it).apply { for (i in 0 until it){
                            add(Poi.CREATOR.createFromParcel(parcel))
                        } }
                    },
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else {
                        null
                    }
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day_area_name)
        parcel.writeString(day_area_path)
        parcel.writeString(day_lat)
        parcel.writeString(day_lng)
        parcel.writeInt(pois.size)
        for (poi in pois) {
            poi.writeToParcel(parcel,0)
        }
        parcel.writeString(tdid)
        // date is written as a Serializable, so a null date comes back as null through the
        // nullable cast in the constructor.
        parcel.writeSerializable(date)
        // A non-null day writes 1 and then its value, so day=2 writes 1, 2; a null day writes only
        // 0.
        day?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            return Day(parcel)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
