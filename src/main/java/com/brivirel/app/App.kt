/*
 * Application startup initializes analytics, the FontAwesome icon module, the static instance, a
 * Timber debug tree, the database and AppHolder, in that order.
 */
package com.brivirel.app

import android.app.Application
import app.databinding.Analytics
import app.databinding.AppHolder
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.FontAwesomeModule
import com.brivirel.app.database.AppDataBase
import timber.log.Timber

class App: Application() {
    companion object {
        @JvmStatic lateinit var instance: App
    }
    override fun onCreate() {
        super.onCreate()

        Analytics.init(this)
        Iconify.with(FontAwesomeModule())
        instance = this
        // Anything logged by the calls above this line reaches no tree, since Timber drops logs
        // until one is planted.
        Timber.plant(Timber.DebugTree())
        AppDataBase.init(this)
        AppHolder.application = this
    }
}
