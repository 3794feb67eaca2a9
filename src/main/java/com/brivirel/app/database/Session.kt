/*
 * Login token row whose key defaults to "current", so only one such row can exist.
 */
package com.brivirel.app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName="Session")
data class Session(
    @PrimaryKey val key:String= "current",
    val lasttoken:String?,
    val access_token:String,
    val user_id:String
)
