/*
 * One JSON blob per unique objectKey; EasyObjectDao leaves tag empty.
 */
package com.brivirel.app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName="ObjectJson")
data class ObjectJson(
    @PrimaryKey val objectKey:String,
    val tag:String,
    val json:String
)
