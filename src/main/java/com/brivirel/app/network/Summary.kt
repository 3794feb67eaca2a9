/*
 * Carries a trip summary as a Parcelable, so it can travel inside an Intent or Bundle. The
 * secondary constructor rebuilds an instance by reading the fields back in exactly the order
 * writeToParcel writes them, and CREATOR is the hook the platform calls to do that. Every field is
 * a nullable String except daysDiff, a nullable Int, and trip_id and update_timestamp, the only
 * non-null Strings. Keeping the two field lists in step is the one rule the round trip rests on.
 */
package com.brivirel.app.network

import android.os.Parcel
import android.os.Parcelable

/**
 * A trip's summary as get_trip and get_my_trips answer it, with the fields that patch_trip's
 * update of the summary (PatchTrip.Request.UpdateSummary) sends back.
 */
data class Summary(
        var avatar_url: String?,
        var copy_from: String?,
        var cover_image: String?,
        var cover_map: String?,
        var daysDiff: Int?,
        var last_area: String?,
        var last_area_lat: String?,
        var last_area_lng: String?,
        var last_area_name: String?,
        var last_area_path: String?,
        var last_updated_by: String?,
        var like_cnt: String?,
        var member_id: String?,
        var member_name: String?,
        var member_url: String?,
        var og_cover: String?,
        var privacy: String?,
        var publish_date: String?,
        var reply_cnt: String?,
        var trip_cost: String?,
        var trip_currency: String?,
        var trip_date: String?,
        var trip_days: String?,
        var trip_desc: String?,
        var trip_id: String,
        var trip_status: String?,
        var trip_title: String?,
        var trip_type: String?,
        var update_time: String?,
        var update_timestamp: String,
        var view_cnt: String?
) : Parcelable {

    /**
     * Reads the fields in declaration order, which must match writeToParcel one for one. Adding,
     * dropping or moving a field on only one side shifts every later read, so each field gets its
     * neighbour's value. The !! on trip_id and update_timestamp throws NullPointerException if the
     * parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
    )

    /**
     * Writes the fields in declaration order, the same order the Parcel constructor reads them; a
     * change here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar_url)
        parcel.writeString(copy_from)
        parcel.writeString(cover_image)
        parcel.writeString(cover_map)
        // The only Int goes through writeValue rather than writeInt because it is nullable.
        // writeValue puts a type tag before the value, so null survives, and that is why the read
        // side uses readValue with a cast to Int?.
        parcel.writeValue(daysDiff)
        parcel.writeString(last_area)
        parcel.writeString(last_area_lat)
        parcel.writeString(last_area_lng)
        parcel.writeString(last_area_name)
        parcel.writeString(last_area_path)
        parcel.writeString(last_updated_by)
        parcel.writeString(like_cnt)
        parcel.writeString(member_id)
        parcel.writeString(member_name)
        parcel.writeString(member_url)
        parcel.writeString(og_cover)
        parcel.writeString(privacy)
        parcel.writeString(publish_date)
        parcel.writeString(reply_cnt)
        parcel.writeString(trip_cost)
        parcel.writeString(trip_currency)
        parcel.writeString(trip_date)
        parcel.writeString(trip_days)
        parcel.writeString(trip_desc)
        // trip_id is non-null, so a real value is always written here, and the !! on the read side
        // relies on that.
        parcel.writeString(trip_id)
        parcel.writeString(trip_status)
        parcel.writeString(trip_title)
        parcel.writeString(trip_type)
        parcel.writeString(update_time)
        // update_timestamp is also non-null, so the matching !! in the constructor only fails on a
        // parcel that was not written by this method.
        parcel.writeString(update_timestamp)
        parcel.writeString(view_cnt)
    }

    /**
     * Returns 0 because no field holds a file descriptor; every field is a String or an Int.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field with that name, which is the
     * field the platform looks up when it unparcels a Summary.
     */
    companion object CREATOR : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary = Summary(parcel)

        /**
         * The platform fills the array; every slot starts null.
         */
        override fun newArray(size: Int): Array<Summary?> = arrayOfNulls(size)
    }
}
