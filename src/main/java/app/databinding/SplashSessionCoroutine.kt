/*
 * Chooses the first screen after the splash. It loads the stored session on the IO scheduler,
 * waits one second, then opens the main screen when a session exists or the sign-in screen when it
 * does not, and finishes the splash. When a session is found, its user id is given to analytics
 * before navigation.
 */
package app.databinding

import android.content.Intent
import android.widget.Toast
import com.brivirel.app.MainActivity
import com.brivirel.app.SplashActivity
import com.brivirel.app.biz.AuthActivity
import com.brivirel.app.database.Session
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.awaitSingleOrNull
import java.io.IOException

suspend fun SplashSessionCoroutine(activity: SplashActivity) {
    try {
        // With no stored session the Single fails, which means sign-in opens.
        val currSession: Session? = activity.database.sessionDao()
            .getSession().toMaybe().onErrorComplete().subscribeOn(Schedulers.io())
            .awaitSingleOrNull()

        delay(1000)

        val destination: Class<*>
        if (currSession != null) {
            Analytics.setUserId(currSession.user_id)
            destination = MainActivity::class.java
        } else {
            destination = AuthActivity::class.java
        }

        val intent = Intent(activity, destination)
        activity.startActivity(intent)
        activity.finish()

    } catch (e1: IOException) {
        val message = TripUtils.getErrorMessage(e1)
        Toast.makeText(activity.applicationContext, message, Toast.LENGTH_LONG).show()
    }
}
