/*
 * Sends analytics identity and events to Firebase Analytics and keeps the user id in private
 * preferences so it survives restarts. init must run before any other member, because both
 * lateinit fields are assigned only there. On startup, init restores a stored id into Firebase,
 * while setUserId sends a new id to Firebase, Crashlytics and preferences together.
 */
package app.databinding

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {

    const val USER_ID_KEY = "user_id"
    const val PREFS_NAME = "TAnalytics"
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var sharedPreferences: SharedPreferences

    fun init(appContext: Application) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
        sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val userId = sharedPreferences.getString(USER_ID_KEY, null)
        if (userId != null) firebaseAnalytics.setUserId(userId)
    }

    fun setUserId(s: String?) {
        firebaseAnalytics.setUserId(s)
        Crashlytics.setUserIdentifier(s)
        // The write is applied asynchronously, and a null id removes the key, so the next init
        // sets no id.
        sharedPreferences.edit().putString(USER_ID_KEY, s).apply()
    }

    fun logEvent(event: String, params: Bundle) = firebaseAnalytics.logEvent(event, params)

    fun logScreen(fragment: Fragment) {

        firebaseAnalytics.setCurrentScreen(
            fragment.requireActivity(),
            fragment::class.java.simpleName,
            null
        )
    }
}
