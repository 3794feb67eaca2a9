/*
 * Checks which activity SplashActivity starts. Before each test, clearAppState empties Room and
 * the token. startedBySplash then launches the splash and returns the intent it starts, which is
 * compared by class name.
 */
package com.brivirel.app

import com.brivirel.app.biz.AuthActivity
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.Session
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before
    fun freshInstall() = clearAppState()

    private fun startedFromSplash(): String = startedBySplash().component!!.className

    @Test
    fun firstStartOpensSignIn() {
        assertEquals(AuthActivity::class.java.name, startedFromSplash())
    }

    @Test
    fun storedSessionOpensMainScreen() {
        // A stored Session row with an access token makes the splash choose MainActivity over
        // sign-in.
        AppDataBase.getInstance().sessionDao()
            .insertSession(Session(lasttoken = null, access_token = "token", user_id = "1")).blockingAwait()
        assertEquals(MainActivity::class.java.name, startedFromSplash())
    }
}
