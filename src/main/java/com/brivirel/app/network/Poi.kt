package com.brivirel.app.network

import android.os.Parcel
import android.os.Parcelable

/**
 * A place (hotel, restaurant, sight, ...) or a stop of a trip day. Gson fills it by field name,
 * and TripUtils.convertObject turns GetCoupons.Coupon into it and it into
 * PatchTrip.Request.UpsertPoi the same way, so the field names must stay as they are.
 *
 * poi_type and poi_short_type hold one of the type codes below. Stops of a trip also carry tpid,
 * tdid, seq, the route to the next stop and the cost fields; plain places leave them null. Every
 * parameter has a default, so Gson builds it through the no-argument constructor and a field the
 * JSON leaves out keeps its default.
 */
data class Poi(
    var poi_id: String? = null,
    var poi_name: String? = null,
    var poi_name_ch: String? = null,
    var poi_name_en: String? = null,
    var poi_type: String = "",
    var poi_short_type: String? = null,
    var tpid: String? = null,
    var tdid: String? = null,
    var lat: String? = null,
    var lng: String? = null,
    var addr: String? = null,
    var area_name: String? = null,
    var image_url: String? = null,
    var poi_image_url: String? = null,
    var poi_description_orig: String? = null,
    var route_mode: String? = null,
    var route_distance: String? = null,
    var route_duration: String? = null,
    var from_time: String? = null,
    var to_time: String? = null,
    var note: String? = null,
    var poi_cost: String? = null,
    var poi_currency: String? = null,
    var exchange_rate: String? = null,
    var trip_cost: String? = null,
    var share_col_1: String? = null,
    var share_col_2: String? = null,
    var seq: Int? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Named arguments are
     * evaluated in the order written here, not in the order of the parameters.
     */
    constructor(parcel: Parcel) : this(
        poi_id = parcel.readString(),
        poi_name = parcel.readString(),
        poi_name_ch = parcel.readString(),
        poi_name_en = parcel.readString(),
        poi_type = parcel.readString() ?: "",
        poi_short_type = parcel.readString(),
        tpid = parcel.readString(),
        tdid = parcel.readString(),
        lat = parcel.readString(),
        lng = parcel.readString(),
        addr = parcel.readString(),
        area_name = parcel.readString(),
        image_url = parcel.readString(),
        poi_image_url = parcel.readString(),
        poi_description_orig = parcel.readString(),
        route_mode = parcel.readString(),
        route_distance = parcel.readString(),
        route_duration = parcel.readString(),
        from_time = parcel.readString(),
        to_time = parcel.readString(),
        note = parcel.readString(),
        poi_cost = parcel.readString(),
        poi_currency = parcel.readString(),
        exchange_rate = parcel.readString(),
        trip_cost = parcel.readString(),
        share_col_1 = parcel.readString(),
        share_col_2 = parcel.readString(),
        // A 1 flag is followed by the value; a lone 0 means null.
        seq = if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Identifies the place in lists: its type code and id, e.g. "H1001", the same key that
     * get_next and get_poi_ranges take. A stop that is not a place falls back to its tpid. Having
     * no backing field, it is not part of the JSON.
     */
    val keyId: String
        get() = (poi_short_type ?: poi_type) + (poi_id ?: tpid ?: "")

    /**
     * Where directions start or end: "lat,lng" when both are known, otherwise the name.
     */
    fun getPlace(): String =
        if (!lat.isNullOrEmpty() && !lng.isNullOrEmpty()) "$lat,$lng"
        else poi_name ?: poi_name_ch ?: poi_name_en ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(poi_id)
        parcel.writeString(poi_name)
        parcel.writeString(poi_name_ch)
        parcel.writeString(poi_name_en)
        parcel.writeString(poi_type)
        parcel.writeString(poi_short_type)
        parcel.writeString(tpid)
        parcel.writeString(tdid)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(addr)
        parcel.writeString(area_name)
        parcel.writeString(image_url)
        parcel.writeString(poi_image_url)
        parcel.writeString(poi_description_orig)
        parcel.writeString(route_mode)
        parcel.writeString(route_distance)
        parcel.writeString(route_duration)
        parcel.writeString(from_time)
        parcel.writeString(to_time)
        parcel.writeString(note)
        parcel.writeString(poi_cost)
        parcel.writeString(poi_currency)
        parcel.writeString(exchange_rate)
        parcel.writeString(trip_cost)
        parcel.writeString(share_col_1)
        parcel.writeString(share_col_2)
        // Copied into a local val so it smart-casts to Int
        val seq = this.seq
        if (seq != null) {
            parcel.writeInt(1)
            parcel.writeInt(seq)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Type codes of poi_type and poi_short_type, as the trip service sends them. Plain vals, so
     * Java reads them as Poi.Companion.getHOTEL().
     */
    companion object {
        val HOTEL = "H"
        val RESTAURANT = "R"
        val SITE = "S"
        val EVENT = "E"
        val AIRPORT = "A"
        val BUS = "B"
        val MRT = "M"
        val TAXI = "T"
        val WALK = "W"
        val TRAIN = "TR"
        val OTHERS = "O"

        @JvmField
        val CREATOR: Parcelable.Creator<Poi> = object : Parcelable.Creator<Poi> {
            override fun createFromParcel(parcel: Parcel): Poi = Poi(parcel)

            override fun newArray(size: Int): Array<Poi?> = arrayOfNulls(size)
        }
    }
}
