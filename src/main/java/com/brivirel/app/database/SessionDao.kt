/*
 * getSession returns any single row, and removeSession deletes only the "current" key. A second
 * insert under that key aborts.
 */
package com.brivirel.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface SessionDao {
    @Query("SELECT * FROM Session LIMIT 1")
    fun getSession():Single<Session>

    @Query("DELETE FROM Session WHERE key = \"current\"")
    fun removeSession():Completable

    @Insert
    fun insertSession(session: Session): Completable
}
