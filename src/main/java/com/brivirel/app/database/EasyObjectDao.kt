/*
 * Converts objects to and from JSON with TripUtils.gson, one ObjectJson row per fully qualified
 * class name. Each call returns a lazy Rx type that does nothing until subscribed.
 */
package com.brivirel.app.database

import app.databinding.TripUtils
import io.reactivex.Completable
import io.reactivex.Single

// Stores whole objects as JSON, keyed by their class name.
class EasyObjectDao(val objectJsonDao: ObjectJsonDao) {

    fun <T> get(classOfT: Class<T>): Single<T> {
        val key = classOfT.name
        return objectJsonDao.getObjectJson(key).map {
            TripUtils.gson.fromJson(it.json, classOfT)
        }
    }

    fun <T> delete(classOfT: Class<T>): Completable {
        val key = classOfT.name
        return objectJsonDao.deleteObjectJson(key)
    }

    /**
     * Fails if that class already has a row, so delete it first.
     */
    fun insert(obj: Any): Completable {
        val key = obj.javaClass.name
        return Single.just(obj).flatMapCompletable {
            val json = TripUtils.gson.toJson(it)
            objectJsonDao.insertObjectJson(ObjectJson(key,"", json))
        }
    }
}
