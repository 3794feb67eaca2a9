/*
 * Keeps one Room database of sessions, last trips, profiles and JSON blobs. init must run before
 * getInstance; it builds the database once from the application context, and getInstance throws
 * until then. EasyObjectDao adds class-keyed JSON storage over the ObjectJson table.
 */
package com.brivirel.app.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Session::class, LastTrip::class, Profile::class, ObjectJson::class],
    version = 3,
    exportSchema = false
)
abstract class AppDataBase : RoomDatabase() {
    companion object {
        const val DB_NAME = "travel98.db"
        @Volatile
        private var INSTANCE: AppDataBase? = null

        fun init(context: Context): AppDataBase {
            val temp = INSTANCE
            if (temp != null) return temp

            // The second check under the lock stops two threads that both saw null from building
            // two databases.
            synchronized(this) {
                val temp2 = INSTANCE
                if (temp2 != null) return temp2

                val i = buildDatabase(context)
                INSTANCE = i
                return i
            }
        }

        fun getInstance(): AppDataBase {
            return INSTANCE!!
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, DB_NAME)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
    }

    abstract fun sessionDao(): SessionDao
    abstract fun profileDao():ProfileDao

    abstract fun objectJsonDao(): ObjectJsonDao
    val easyObjectDao = EasyObjectDao(objectJsonDao())
}
