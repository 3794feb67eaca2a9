/*
 * Models a response with a success string and a list of named, keyed locations, each holding
 * regions that may carry an optional list of cities. Region and City implement Parcelable so they
 * can be written into an Android Parcel and rebuilt from it. Region.writeToParcel writes its seven
 * strings, then a presence flag, then hands each city to City.writeToParcel. Region's Creator
 * reads the same sequence back, passing city entries to City.CREATOR. Reader and writer must keep
 * identical field order, because a Parcel carries no field names.
 */
package com.brivirel.app.network

import android.os.Parcel
import android.os.Parcelable

data class AreaResponse(
    val success: String,
    val locations: ArrayList<Location>
) {
    data class Location(
        val name: String,
        val key: String,
        val regions: ArrayList<Region>
    )

    data class Region(
        var area_name_en: String,
        var area_id: String,
        var area_name_tc: String,
        var continent: String,
        var is_popular: String,
        var area_path: String,
        var url: String,
        var cities: ArrayList<City>?
    ) : Parcelable {
        /**
         * Rebuilds a Region by reading values in exactly the order writeToParcel wrote them; each
         * readString()!! expects a non-null string at that position.
         */
        class Creator : Parcelable.Creator<Region> {
            override fun createFromParcel(parcel: Parcel): Region = with(parcel) {
                Region(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    if (parcel.readInt() != 0) {
                        // Reached only when the flag is nonzero; size sets both the list capacity
                        // and how many City entries are read, so a size of 3 reads three cities.
                        val size = parcel.readInt()
                        ArrayList<City>(size).apply {
                            repeat(size) {
                                // Reads one City from the current parcel position, consuming its
                                // seven strings before the next entry starts.
                                add(City.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery
             * looks up by that exact name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Region> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(area_name_en)
            parcel.writeString(area_id)
            parcel.writeString(area_name_tc)
            parcel.writeString(continent)
            parcel.writeString(is_popular)
            parcel.writeString(area_path)
            parcel.writeString(url)
            // A 1 flag marks a present city list, followed by its size and entries
            if (cities != null) {
                parcel.writeInt(1)
                parcel.writeInt(cities!!.size)
                cities!!.forEach {
                    // Each city writes its strings inline with no flag of its own, matching how
                    // createFromParcel reads them back through City.CREATOR.
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }
    }

    data class City(
        var area_name_en: String,
        var area_name_tc: String,
        var area_id: String,
        var is_popular: String,
        var p_id: String,
        var area_path: String,
        var url: String
    ) : Parcelable {
        class Creator : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City = with(parcel) {
                // Field order differs from Region's, with area_name_tc before area_id; this
                // matches City.writeToParcel, and swapping either side alone would mix the values.
                City(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<City> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(area_name_en)
            parcel.writeString(area_name_tc)
            parcel.writeString(area_id)
            parcel.writeString(is_popular)
            parcel.writeString(p_id)
            parcel.writeString(area_path)
            parcel.writeString(url)
        }
    }
}
