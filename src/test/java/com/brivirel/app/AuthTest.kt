/*
 * Drives AuthActivity under Robolectric against TestBackend. Each test starts the activity, taps
 * through the welcome screen, fills forms through their data bindings, and then waits for a
 * navigation destination, a toast or an error view. The current screen is taken to be the nav
 * host's primary navigation fragment, so the binding helpers work only once showing has seen that
 * fragment resumed. assertSignedIn checks the end state that email and Facebook sign-in share: a
 * session and profile in Room, the token in the "network" preferences, and MainActivity started.
 */
package com.brivirel.app

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.auth.ui.LinkClickableSpan
import app.databinding2.AbstractAuthFormBinding
import app.databinding2.EmailFormBinding
import app.databinding2.LoginFragmentBinding
import app.databinding2.MailSentBinding
import app.databinding2.WelcomeBindingBase
import com.brivirel.app.biz.AuthActivity
import com.brivirel.app.database.AppDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    @Before
    fun backend() {
        // The value is discarded; the property is read only for whatever its getter sets up before
        // each test.
        TestBackend.server
    }

    private fun start(): AuthActivity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    /**
     * The primary navigation fragment of the nav host is the destination on screen. The !! throws
     * when there is none, so call this only after showing has returned.
     */
    private fun AuthActivity.screen(): View =
        navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * getBinding returns the binding attached to the screen's root view. It is null when that view
     * was not inflated through data binding, and then the !! throws.
     */
    private inline fun <reified B : ViewDataBinding> AuthActivity.binding(): B =
        DataBindingUtil.getBinding<B>(screen())!!

    /** Waits until the destination [id] is shown and its screen is up. */
    private fun AuthActivity.showing(id: Int) = waitUntil {
        // The destination id changes as soon as navigation starts. Requiring the fragment to be
        // resumed as well keeps the binding lookups that follow from landing on a screen whose
        // view is not up yet.
        navHostFragment.navController.currentDestination?.id == id &&
            navHostFragment.childFragmentManager.primaryNavigationFragment?.isResumed == true
    }

    private fun AbstractAuthFormBinding.submit(email: String, password: String) {
        emailEdit.setText(email)
        passwordEdit.setText(password)
        submitButton.performClick()
    }

    /**
     * The url must match exactly. first throws NoSuchElementException when no span in the text
     * carries it, so a renamed link fails here rather than later.
     */
    private fun TextView.link(url: String): LinkClickableSpan =
        (text as Spanned).getSpans(0, text.length, LinkClickableSpan::class.java).first { it.span.url == url }

    /** The sign-in ended: the session is in Room, its token in ApiService, MainActivity opened. */
    private fun AuthActivity.assertSignedIn(userId: String?) {
        // The checks below run only after the activity has finished.
        waitUntil { isFinishing }
        val session = AppDataBase.getInstance().sessionDao().getSession().blockingGet()
        // Passing null skips the id check, as the Facebook test does, because it cannot know the
        // id in advance.
        if (userId != null) assertEquals(userId, session.user_id)
        // The profile must exist for the session's user, not merely any profile.
        assertEquals(session.user_id, AppDataBase.getInstance().profileDao().getProfile(session.user_id).blockingGet().user_id)
        // Mode 0 is MODE_PRIVATE; the token must be the session's own.
        assertEquals(session.access_token, getSharedPreferences("network", 0).getString("access_token", null))
        assertEquals("com.brivirel.app.MainActivity", shadowOf(this).nextStartedActivity.component?.className)
    }

    @Test
    fun emailLogin() {
        val a = start()
        a.binding<WelcomeBindingBase>().btnLogin.performClick()
        a.showing(R.id.login)
        val form = a.binding<LoginFragmentBinding>()
        // An empty address and one with nothing after the @ must both fail validation with the
        // same message.
        for (email in listOf("", "traveller@")) {
            form.emailInput.setText(email)
            form.loginButton.performClick()
            assertEquals(a.getString(R.string.validation_email_fail), form.emailLayout.error)
        }
        form.emailInput.setText("traveller@example.com")
        form.loginButton.performClick()
        assertEquals(a.getString(R.string.validation_password_required), form.passwordLayout.error)
        // The spinner stays gone, which shows the form stopped at validation and sent nothing.
        assertEquals(View.GONE, form.progressBar.visibility)

        form.passwordInput.setText("wrong")
        form.loginButton.performClick()
        // The backend refuses the wrong password, and the form reports it with this exact toast
        // text.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong email or password." }
        form.passwordInput.setText("trip1234")
        form.loginButton.performClick()
        a.assertSignedIn("1")
    }

    @Test
    fun register() {
        val a = start()
        a.binding<WelcomeBindingBase>().btnSignIn.performClick()
        a.showing(R.id.register)
        a.binding<AbstractAuthFormBinding>().submit("newcomer@example.com", "secret99")
        a.showing(R.id.registerSuccess)

        // Going back from registerSuccess returns to the form. Sending the same address a second
        // time then gets the "already registered" error, whose send_verify link asks for the mail
        // again.
        a.onBackPressed()
        a.showing(R.id.register)
        val form = a.binding<AbstractAuthFormBinding>()
        form.submit("newcomer@example.com", "secret99")
        waitUntil { form.errorLayout.visibility == View.VISIBLE }
        assertTrue(form.statusText.text.contains("already registered"))
        // Calling the span's onClick directly stands in for a tap on that part of the text.
        form.statusText.link("send_verify").onClick(form.statusText)
        waitUntil {
            ShadowToast.getTextOfLatestToast() == a.getString(R.string.resend_verify_success, "newcomer@example.com")
        }
    }

    @Test
    fun forgotPassword() {
        val a = start()
        a.binding<WelcomeBindingBase>().btnSignIn.performClick()
        a.showing(R.id.register)
        val form = a.binding<AbstractAuthFormBinding>()
        // An address that already has an account gets an error whose forgot_password link leads on
        // to the reset form.
        form.submit("traveller@example.com", "another1")
        waitUntil { form.errorLayout.visibility == View.VISIBLE }
        form.statusText.link("forgot_password").onClick(form.statusText)
        a.showing(R.id.forgotPasswordFragment)
        val emailForm = a.binding<EmailFormBinding>()
        // The address typed in the register form is carried over into the reset form.
        assertEquals("traveller@example.com", emailForm.inputEdit.text.toString())
        // No connection: a message, and the button is back for another try.
        TestBackend.down {
            emailForm.okButton.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast()?.contains("ConnectException") == true }
        }
        // After the failure the button shows again, so the user can retry.
        assertEquals(View.VISIBLE, emailForm.okButton.visibility)
        emailForm.okButton.performClick()
        a.showing(R.id.resetMailSent)
        val sent = a.binding<MailSentBinding>()
        assertTrue(sent.mailSentText.text.contains("traveller@example.com"))
        sent.okButton.performClick()
        a.showing(R.id.login)
    }

    @Test
    fun facebookLogin() {
        // The property is set before start so the Facebook button can see it; the finally block
        // clears it, so no other test in the same JVM does.
        System.setProperty("brivirel.facebook_token", "fb-token-of-a-tester")
        try {
            val a = start()
            a.binding<WelcomeBindingBase>().btnLoginWithFacebook.performClick()
            a.assertSignedIn(null)
        } finally {
            System.clearProperty("brivirel.facebook_token")
        }
    }

    @Test
    fun policyLink() {
        val a = start()
        a.binding<WelcomeBindingBase>().btnSignIn.performClick()
        a.showing(R.id.register)
        val policy = a.screen().findViewById<TextView>(R.id.txt_sign_in_now)!!
        policy.link("https://brivirel.example/terms").onClick(policy)
        a.showing(R.id.webViewFragment)
        // The policy link passes its url and the sign-up title to the web view as navigation
        // arguments.
        val args = a.navHostFragment.navController.currentBackStackEntry!!.arguments!!
        assertEquals("https://brivirel.example/terms", args.getString("url"))
        assertEquals(a.getString(R.string.auth_sign_up), args.getString("title"))
    }
}
