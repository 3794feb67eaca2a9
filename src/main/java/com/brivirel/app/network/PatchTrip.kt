/*
 * Defines the request and response payloads for patching a trip. A Request pairs an operation
 * string with a value that can be any of its nested payload classes: a trip summary update, a
 * point-of-interest upsert, a sequence change or a route-distance change. UpsertPoi is also
 * Parcelable and writes itself by hand, so createFromParcel must read fields in exactly the order
 * writeToParcel writes them. A Response reports success, the days added or removed, and an
 * optional summary and poi.
 */
package com.brivirel.app.network

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds no state of its own and only groups the nested request and response types.
 */
class PatchTrip {
    /**
     * The value is typed Any, so any of the nested payload classes, or other objects, can be
     * passed with the op.
     */
    class Request(val op:String, val value: Any) {
        /**
         * Only trip_id and update_timestamp are non-null; every other field may be null, and
         * counts such as like_cnt are held as strings while daysDiff is an Int.
         */
        data class UpdateSummary(
            var avatar_url: String?,
            var copy_from: String?,
            var cover_image: String?,
            var cover_map: String?,
            var daysDiff : Int?,
            var last_area: String?,
            var last_area_lat: String?,
            var last_area_lng: String?,
            var last_area_name: String?,
            var last_area_path: String?,
            var last_updated_by: String?,
            var like_cnt: String?,
            var member_id: String?,
            var member_name : String?,
            var member_url: String?,
            var og_cover: String?,
            var privacy: String?,
            var publish_date: String?,
            var reply_cnt: String?,
            var trip_cost: String?,
            var trip_currency: String?,
            var trip_date:String?,
            var trip_days:String?,
            var trip_desc:String?,
            var trip_id:String,
            var trip_status:String?,
            var trip_title:String?,
            var trip_type: String?,
            var update_time: String?,
            var update_timestamp: String,
            var view_cnt: String?
        )
        /**
         * poi_type and tdid have no defaults and cannot be null; every other field defaults to
         * null, so callers can name only the fields they set.
         */
        data class UpsertPoi (
                var seq: Int? = null,
                var exchange_rate: String? = null,
                var from_time: String? = null,
                var note: String? = null,
                var poi_cost: String? = null,
                var poi_currency: String? = null,
                var poi_id: String? = null,
                var poi_name: String? = null,
                var poi_type: String,
                var share_col_1: String? = null,
                var share_col_2: String? = null,
                var to_time: String? = null,
                var tpid: Int? = null,
                var tdid: String,
                var trip_cost: Int? = null
        ) : Parcelable {

            // Nullable ints are written as a presence flag (1/0) followed by the value
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Copying the var into a local lets it smart-cast to Int; for example seq = 3
                // writes 1 then 3, while null writes only 0.
                val seq = this.seq
                if (seq != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(seq)
                } else {
                    parcel.writeInt(0)
                }
                // writeString accepts null, so the nullable strings need no presence flag.
                parcel.writeString(exchange_rate)
                parcel.writeString(from_time)
                parcel.writeString(note)
                parcel.writeString(poi_cost)
                parcel.writeString(poi_currency)
                parcel.writeString(poi_id)
                parcel.writeString(poi_name)
                parcel.writeString(poi_type)
                parcel.writeString(share_col_1)
                parcel.writeString(share_col_2)
                parcel.writeString(to_time)
                val tpid = this.tpid
                if (tpid != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(tpid)
                } else {
                    parcel.writeInt(0)
                }
                // tdid sits between tpid and trip_cost here, and createFromParcel reads it at the
                // same position.
                parcel.writeString(tdid)
                val trip_cost = this.trip_cost
                if (trip_cost != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(trip_cost)
                } else {
                    parcel.writeInt(0)
                }
            }

            // Returning 0 declares that the parcel holds no file descriptors.
            override fun describeContents(): Int {
                return 0
            }

            // Android looks up a static field named CREATOR to rebuild Parcelable objects, so the
            // companion keeps that name.
            companion object CREATOR : Parcelable.Creator<UpsertPoi> {
                override fun createFromParcel(parcel: Parcel): UpsertPoi {
                    // Arguments are read positionally in write order; each nullable int reads a
                    // flag and then reads a value only when the flag is nonzero, and the !! on
                    // poi_type and tdid throws if a null string was read.
                    return UpsertPoi(
                            if (parcel.readInt() != 0) parcel.readInt() else null,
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
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            parcel.readString()!!,
                            if (parcel.readInt() != 0) parcel.readInt() else null)
                }

                /**
                 * Returns an array of nulls of the requested size for Android to fill.
                 */
                override fun newArray(size: Int): Array<UpsertPoi?> {
                    return arrayOfNulls(size)
                }
            }

        }
        /**
         * tpid is a String here, while UpsertPoi holds tpid as an Int.
         */
        data class UpdatePoiSeq (
            val tdid: String,
            val seq: Int,
            val tpid: String
        )
        /**
         * Distance, mode and duration are all carried as strings along with the tpid they apply
         * to.
         */
        data class UpdatePoiDistance (
            val route_distance: String,
            val route_mode: String,
            val route_duration: String,
            val tpid: String
        )
    }
    /**
     * Only success is required; every other field may be absent from a reply.
     */
    data class Response(val newDays: List<String>?,
                        val removedDays: List<String>?,
                        val success: Boolean,
                        val summary: Summary?,
                        val update_timestamp: String?,
                        val poi:Poi?) {
        /**
         * Carries a subset of the UpdateSummary fields, all of them non-null.
         */
        data class Summary(
                val last_area: String,
                val last_area_name: String,
                val last_area_path: String,
                val privacy: String,
             val trip_date:String,
             val trip_desc:String,
             val trip_title:String,
                val trip_type: String,
            val update_timestamp: String,
             val trip_days:String
        )
    }

}
