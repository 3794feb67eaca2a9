/*
 * Room table of trip ids, one row per distinct tripId.
 */
package com.brivirel.app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName="LastTrip")
data class LastTrip (
        @PrimaryKey
        val tripId:Int
)
