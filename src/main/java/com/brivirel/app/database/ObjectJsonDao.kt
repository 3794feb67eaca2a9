/*
 * Key-based access to ObjectJson rows. getObjectJson emits EmptyResultSetException when no row
 * matches, and insertObjectJson aborts on an existing key.
 */
package com.brivirel.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ObjectJsonDao {
    @Query("SELECT * FROM ObjectJson WHERE objectKey = :key")
    fun getObjectJson(key: String):Single<ObjectJson>

    @Query("DELETE FROM ObjectJson WHERE objectKey = :key")
    fun deleteObjectJson(key: String):Completable

    @Insert
    fun insertObjectJson(obj: ObjectJson): Completable
}
