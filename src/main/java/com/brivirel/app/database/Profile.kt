/*
 * Cached user profile row, unique per user_id, accessed through ProfileDao.
 */
package com.brivirel.app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName="Profile"
)
data class Profile (
    @PrimaryKey
    val user_id: String,
    val user_nick:String,
    val email:String,
    val desc:String,
    val avatar_url:String
)
