package com.brivirel.app

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.ui.AuthViewModel
import app.auth.ui.SessionSaveMapper
import backend.TripServer
import com.afollestad.materialdialogs.MaterialDialog
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.RegisterRequest
import com.brivirel.app.network.SessionRequest
import com.brivirel.app.network.SessionResponse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/**
 * The backend stand-in, started once for the whole run on a free local port; the app's settings
 * point it there before ApiService first loads.
 */
object TestBackend {
    private var current: TripServer? = null

    val server: TripServer
        get() = current ?: TripServer.start(0).also {
            System.setProperty("brivirel.api_url", "http://127.0.0.1:${it.port()}/api/")
            System.setProperty("brivirel.verify_url", "http://127.0.0.1:${it.port()}/member/send_verify_act")
            current = it
        }

    /** Runs [block] with the backend down, then starts it again on its port, seeded afresh. */
    fun down(block: () -> Unit) {
        val port = server.port()
        server.stop()
        try {
            block()
        } finally {
            current = TripServer.start(port)
        }
    }
}

/**
 * Runs the main looper (advancing its clock) until [done] holds, while the app's background
 * threads and the backend answer; fails after [seconds].
 */
fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        Thread.sleep(20)
    }
}

/**
 * A signed-in start, stored as the app's own login stores it (SessionSaveMapper): the token in
 * ApiService, the Session and Profile rows in Room. Call it after the app is created (e.g. in
 * @Before); the account is the seeded one unless named.
 */
fun signIn(email: String = "traveller@example.com", password: String = "trip1234"): SessionResponse {
    TestBackend.server
    val response = ApiService.travel98Api.session(SessionRequest("email", email, password)).blockingGet()
    SessionSaveMapper(AuthViewModel()).apply(response).blockingAwait()
    return response
}

/** Signs in as a member of its own, newly registered, so that no other test's trips show. */
fun signInAsNewMember(): SessionResponse {
    TestBackend.server
    val email = "member-${UUID.randomUUID()}@example.com"
    ApiService.travel98Api.register(RegisterRequest(email, "trip1234")).blockingGet()
    return signIn(email, "trip1234")
}

/**
 * Clears what the app keeps between tests of one run (the Room database and ApiService's token
 * outlive each test's Application): a start as on a fresh install. Call it first in @Before.
 */
fun clearAppState() {
    TestBackend.server
    val db = AppDataBase.getInstance()
    kotlin.concurrent.thread { db.clearAllTables() }.join()
    ApiService.setAccessToken("")
}

/** Taps the item at [position] of the list in the dialog that shows next; returns the dialog. */
fun pickInDialogList(position: Int): MaterialDialog {
    waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
    val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
    val items = dialog.findViewById<RecyclerView>(com.afollestad.materialdialogs.R.id.md_recyclerview_content)!!
    items.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    items.layout(0, 0, 1000, 2000)
    items.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    return dialog
}

/** The activity that SplashActivity starts, as the app's own start opens it. */
fun startedBySplash(): Intent {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var started: Intent? = null
    waitUntil { shadowOf(splash).nextStartedActivity?.also { started = it } != null }
    return started!!
}

/** Starts the app from SplashActivity; signed in, that opens MainActivity. */
fun startFromSplash(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, startedBySplash()).setup().get()
