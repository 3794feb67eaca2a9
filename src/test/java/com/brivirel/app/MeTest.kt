/*
 * Robolectric tests of the Me tab of MainActivity, run against a local test backend whose answers
 * are checked through the same ApiService client the app uses. Each test signs in, opens the tab
 * through openMeTab and drives the real views: reading the profile, editing name and description,
 * replacing the avatar through the chooser and crop screens, and logging out. Results are checked
 * twice, once in the views and once on the server or in the local database and preferences.
 * Asynchronous work is awaited with waitUntil, never with fixed sleeps.
 */
package com.brivirel.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brivirel.app.biz.AuthActivity
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.database.Session
import com.brivirel.app.network.ApiService
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeTest {
    /**
     * A getter rather than a stored value, so every access reads ApiService.travel98Api afresh.
     */
    private val api get() = ApiService.travel98Api

    @Before
    fun setUp() {
        // The value read here is discarded; only the side effects of reading TestBackend.server
        // before each test matter.
        TestBackend.server
    }


    /**
     * Builds MainActivity through its whole lifecycle and switches the bottom bar to the Me tab.
     * It returns only once the name view has text, which is when the profile has been shown.
     */
    private fun openMeTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.nav_me
        waitUntil { activity.findViewById<TextView>(R.id.txt_name)?.text?.isNotEmpty() == true }
        return activity
    }

    /**
     * Throws if the activity has no view with that id, so a missing view fails the test instead of
     * comparing against an empty string.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsMyProfile() {
        val id = signIn().profile.user_id
        // The expected profile is fetched straight from the backend, so the test holds whatever
        // the sample member contains.
        val member = api.get_member(id).blockingGet()

        val activity = openMeTab()

        assertEquals(member.nick, text(activity, R.id.txt_name))
        assertEquals(member.desc, text(activity, R.id.txt_desc))
        // The avatar loads apart from the name, so the test waits for a bitmap drawable before
        // looking at the cache.
        waitUntil { activity.findViewById<ImageView>(R.id.imageView)!!.drawable is android.graphics.drawable.BitmapDrawable }
        // The avatar is kept in the cache under the MD5 of its address.
        assertTrue(activity.cacheDir.listFiles()!!.any { it.name.endsWith(".jpg") && it.length() > 0 })
    }

    @Test
    fun editsNameAndDescription() {
        val id = signInAsNewMember().profile.user_id
        val activity = openMeTab()
        // The edit item is clicked only after it is enabled.
        waitUntil { shadowOf(activity).optionsMenu?.findItem(R.id.action_edit)?.isEnabled == true }

        shadowOf(activity).clickMenuItem(R.id.action_edit)
        // The nick field only exists while the editor is shown, so its appearance marks the switch
        // into edit mode.
        waitUntil { activity.findViewById<EditText>(R.id.txt_nick_name) != null }
        activity.findViewById<EditText>(R.id.txt_nick_name)!!.setText("New Nick")
        activity.findViewById<EditText>(R.id.txt_desc)!!.setText("Tea and temples.")
        shadowOf(activity).clickMenuItem(R.id.action_save)

        // The name view showing the new nick marks the return from the editor, after which the
        // server copy is checked as well.
        waitUntil { activity.findViewById<TextView>(R.id.txt_name)?.text?.toString() == "New Nick" }
        assertEquals("Tea and temples.", text(activity, R.id.txt_desc))
        val member = api.get_member(id).blockingGet()
        assertEquals("New Nick", member.nick)
        assertEquals("Tea and temples.", member.desc)
    }

    @Test
    fun changesTheAvatar() {
        val id = signInAsNewMember().profile.user_id
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picked = File(RuntimeEnvironment.getApplication().filesDir, "picked.png")
        // A 60×40 solid red PNG serves as the picked image; the crop checks below depend on these
        // sizes.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, picked.outputStream())
        val activity = openMeTab()
        waitUntil { shadowOf(activity).optionsMenu?.findItem(R.id.action_edit)?.isEnabled == true }
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        waitUntil { activity.findViewById<TextView>(R.id.txt_change_avatar) != null }

        // Permission, then the device's chooser, which answers with the picked image.
        activity.findViewById<TextView>(R.id.txt_change_avatar)!!.performClick()
        // peek leaves the start in the queue and nextStartedActivityForResult removes it, so the
        // later wait for the crop request sees only a new start.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The crop screen: rotate, flip, crop; its result goes back to the editor.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val cropRequest = shadowOf(activity).nextStartedActivityForResult
        // The crop screen is built from the exact intent the editor started, because Robolectric
        // records started activities but does not launch them.
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropRequest.intent).setup().get()
        waitUntil { (crop.findViewById<ImageView>(R.id.cropImageView)!!.drawable?.intrinsicWidth ?: 0) > 0 }
        shadowOf(crop).clickMenuItem(R.id.main_action_rotate)
        shadowOf(crop).clickMenuItem(R.id.main_action_flip_horizontally)
        shadowOf(crop).clickMenuItem(R.id.main_action_crop)
        waitUntil { crop.isFinishing }
        val result = shadowOf(crop).resultIntent
        val saved = File(result.data!!.path!!)
        val round = BitmapFactory.decodeFile(saved.path)
        // The 60×40 source, rotated to 40×60, is expected back 40 wide, its shorter side.
        assertEquals(40, round.width)
        // A transparent top-left corner shows that the saved image is cut round, not square.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)))
        // Handing the crop result back under the crop request's intent is what puts the new image
        // into the editor before saving.
        shadowOf(activity).receiveResult(cropRequest.intent, Activity.RESULT_OK, result)

        shadowOf(activity).clickMenuItem(R.id.action_save)
        // Edit mode is over when the name view is back and the nick field is gone.
        waitUntil { activity.findViewById<TextView>(R.id.txt_name) != null && activity.findViewById<EditText>(R.id.txt_nick_name) == null }
        val member = api.get_member(id).blockingGet()
        // The first argument is the failure message, so a wrong avatar address is printed in full.
        assertTrue(member.avatar, member.avatar.endsWith("-1.png"))
        waitUntil { activity.findViewById<ImageView>(R.id.imageView)!!.drawable is android.graphics.drawable.BitmapDrawable }
    }

    @Test
    fun logsOut() {
        signInAsNewMember()
        val db = AppDataBase.getInstance()
        // Clearing first leaves exactly one LastTrip row, which logout is then expected to remove.
        db.easyObjectDao.delete(LastTrip::class.java).blockingAwait()
        db.easyObjectDao.insert(LastTrip(1)).blockingAwait()
        val activity = openMeTab()

        activity.findViewById<TextView>(R.id.btn_logout)!!.performClick()

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // getSession's error is turned into a marker session with user_id "none", so the assertion
        // passes when no session can be read after logout.
        assertNotNull(db.sessionDao().getSession().onErrorReturnItem(Session(lasttoken = null, access_token = "", user_id = "none")).blockingGet().takeIf { it.user_id == "none" })
        // Reading LastTrip maps success to false and an error to true, so the check passes only
        // when no LastTrip is left.
        assertTrue(db.easyObjectDao.get(LastTrip::class.java).map { false }.onErrorReturnItem(true).blockingGet())
        assertEquals("", activity.getSharedPreferences("network", 0).getString("access_token", null))

        // A later start goes to sign-in.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A new SplashActivity is expected to go to AuthActivity, since no session is left.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
