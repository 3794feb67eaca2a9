/*
 * Splash screen that shows its layout and starts SplashSessionCoroutine in a main-thread scope,
 * which is cancelled in onDestroy.
 */
package com.brivirel.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.SplashSessionCoroutine
import com.brivirel.app.database.AppDataBase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SplashActivity :
    AppCompatActivity(),
    CoroutineScope {

    private val scope: CoroutineScope = MainScope()
    /**
     * Initialized when the activity is constructed, before onCreate. By then App.onCreate, which
     * runs before any activity is created, has already called AppDataBase.init.
     */
    val database: AppDataBase = AppDataBase.getInstance()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        launch { SplashSessionCoroutine(this@SplashActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
