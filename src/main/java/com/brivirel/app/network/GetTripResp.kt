/*
 * Holds a trip as a list of days, a success flag and a summary, and lets it pass through an
 * Android Parcel. Writing and reading must follow the same order: the day count, each Day, success
 * as an int, then the Summary.
 */
package com.brivirel.app.network

import android.os.Parcel
import android.os.Parcelable

data class GetTripResp(val days: ArrayList<Day>, val success: Boolean, val summary: Summary): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(days.size)
        days.forEach {
            it.writeToParcel(this, 0);
        }
        writeInt(if (success) 1 else 0)
        summary.writeToParcel(this, 0)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTripResp> {
        override fun createFromParcel(parcel: Parcel): GetTripResp {
            // A parcel written with two days holds 2 here, so the loop reads exactly two Day
            // records before the flag.
            var listSize = parcel.readInt()
            var daylist : ArrayList<Day> = ArrayList<Day>(listSize)
            while(listSize != 0) {
                val d = Day.createFromParcel(parcel)
                daylist.add(d)
                listSize --
            }
            val success = parcel.readInt() != 0


            val summary = Summary.createFromParcel(parcel)
            return GetTripResp(daylist, success, summary)
        }

        override fun newArray(size: Int): Array<GetTripResp?> {
            return arrayOfNulls(size)
        }
    }
}
