/*
 * Saves and looks up profiles by user_id. Inserting an existing id aborts, and getProfile emits an
 * error for a missing id.
 */
package com.brivirel.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ProfileDao {
    @Insert
    fun insertProfile(profile: Profile):Completable

    @Query("SELECT * FROM Profile WHERE user_id = :userId")
    fun getProfile(userId:String):Single<Profile>
}
