/*
 * Drives the sign-in screens of StartupActivity under Robolectric against the BookServer. Each
 * test builds the activity, then clicks and types into whichever fragment the sign-in
 * NavHostFragment currently shows. It polls the main looper through TestSupport.waitFor until the
 * expected fragment, alert dialog or started activity appears. setUp gives every test a fresh app
 * and a fixed ANDROID_ID. Outcomes are checked on the app's accountState or on the intent that
 * StartupActivity starts.
 */
package com.lorleren.jyandroid

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lorleren.jyandroid.enums.SignInType
import com.lorleren.jyandroid.fragments.DeviceManagerFragment
import com.lorleren.jyandroid.fragments.LocalSignInFragment
import com.lorleren.jyandroid.fragments.SignInFragment
import com.lorleren.jyandroid.fragments.SignUpFragment
import com.lorleren.jyandroid.fragments.WebViewFragment
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.BookServer

/** This device's ANDROID_ID in the tests (Robolectric has none). */
internal const val THIS_DEVICE = "this-device"

/** The fragment shown by [activity]'s NavHostFragment [hostId]. */
internal fun shown(activity: AppCompatActivity, hostId: Int): Fragment =
    (activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/**
 * T is inferred at the call site, so a wrong type fails with a cast error there; requireView
 * throws if the fragment has no view yet.
 */
internal fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

/**
 * performClick runs the view's click listener synchronously; any work it posts still needs the
 * main looper to be idled.
 */
internal fun click(fragment: Fragment, id: Int) = fragment.find<View>(id).performClick()

/**
 * Only sets the text; no key or IME events are sent.
 */
internal fun type(fragment: Fragment, id: Int, text: String) = fragment.find<TextView>(id).setText(text)

/** Waits for an alert dialog showing [message]. */
internal fun alerted(message: String): Boolean = TestSupport.waitFor {
    // getLatestAlertDialog is null before any dialog is shown, and == true turns that null into
    // false, so the poll keeps waiting.
    ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message.toString() == message } == true
}

/** Waits until [activity] starts [target]; returns the intent. */
internal fun started(activity: Activity, target: Class<*>): Intent? {
    var intent: Intent? = null
    // nextStartedActivity pops one intent per call, so polling stops at the first activity
    // started, whatever its target.
    TestSupport.waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
    // If the first started activity targets another class, the result is null even though
    // something was started.
    return intent?.takeIf { it.component?.className == target.name }
}

/**
 * Robolectric gives each test its own Application instance, which is why setUp fetches the app
 * again.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Set in setUp before every test; the tests read accountState and string resources from it.
     */
    private lateinit var app: JinyongApplication

    @Before
    fun setUp() {
        app = TestSupport.app()
        // Written before any activity is built, so every ANDROID_ID read during the test returns
        // THIS_DEVICE.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, THIS_DEVICE)
    }

    @After
    fun tearDown() {
        // The sign-in tests set these properties; clearing them keeps one test's email out of
        // later tests in the same JVM.
        System.clearProperty("signin.google.email")
        System.clearProperty("signin.facebook.email")
    }

    /**
     * setup() runs the activity through create, start and resume, so its views and NavHostFragment
     * exist on return.
     */
    private fun startup() = Robolectric.buildActivity(StartupActivity::class.java).setup().get()

    private fun shown(activity: StartupActivity) = shown(activity, R.id.sign_nav_host_fragment)

    private fun waitShown(activity: StartupActivity, type: Class<out Fragment>): Fragment {
        // Navigation may finish on later looper passes, so the shown fragment is polled; on
        // timeout the message names the expected class.
        assertTrue("${type.simpleName} not shown", TestSupport.waitFor { type.isInstance(shown(activity)) })
        // Looked up again rather than cached, so the fragment returned is the one that satisfied
        // the wait.
        return shown(activity)
    }

    @Test
    fun signUpWithActivationCodeSignsTheAppIn() {
        val activity = startup()
        click(shown(activity), R.id.sign_up_button)
        val signUp = waitShown(activity, SignUpFragment::class.java)
        type(signUp, R.id.password_text, "secret123")
        type(signUp, R.id.confirm_password_text, "secret123")
        signUp.find<CompoundButton>(R.id.legal_agreement_check).isChecked = true
        // An email that already has an account is refused.
        val taken = "taken${System.nanoTime()}@example.com"
        // The BookServer lives for the whole JVM, so nanoTime keeps each email unique across tests
        // and runs.
        BookServer.createAccount(taken, "password123")
        type(signUp, R.id.email_text, taken)
        click(signUp, R.id.sign_up_button)
        assertTrue(alerted(app.getString(R.string.x_account_already_exists)))

        val email = "new${System.nanoTime()}@example.com"
        type(signUp, R.id.email_text, email)
        click(signUp, R.id.sign_up_button)
        // step2_panel becoming visible is the sign that the server accepted the new email and
        // expects an activation code.
        assertTrue(TestSupport.waitFor { signUp.find<View>(R.id.step2_panel).visibility == View.VISIBLE })

        // The server records the code it issued for the email; !! fails the test if none was
        // recorded.
        val code = BookServer.activationCode(email)!!
        // Always types a code different from the real one: 000000 unless the real code is 000000,
        // in which case 111111.
        type(signUp, R.id.activate_code_text, if (code == "000000") "111111" else "000000")
        click(signUp, R.id.activate_button)
        assertTrue(alerted(app.getString(R.string.x_active_code_incorrect)))

        type(signUp, R.id.activate_code_text, code)
        click(signUp, R.id.activate_button)
        // A non-null result means the first activity started was MainActivity.
        assertTrue(started(activity, MainActivity::class.java) != null)
        // The running app (library refresh, heartbeat, the tabs) reads the app's account state.
        assertEquals(true, app.accountState.signed.value)
        assertEquals(email, app.accountState.email.value)
    }

    @Test
    fun emailSignInChecksFieldsAndPasswordAndFreesADevice() {
        val email = "local${System.nanoTime()}@example.com"
        // createAccount returns the account id, checked later against the device manager's
        // arguments and accountState.
        val accountId = BookServer.createAccount(email, "password123")
        // Two other devices fill the account's limit.
        runBlocking {
            TclProtocolApi.retrofitService.signInLocal(email, "password123", "Tablet A", "device-a")
            TclProtocolApi.retrofitService.signInLocal(email, "password123", "Phone B", "device-b")
        }
        val activity = startup()
        click(shown(activity), R.id.local_sign_in_link)
        var local = waitShown(activity, LocalSignInFragment::class.java)

        // With both fields empty, each validator must report.
        click(local, R.id.local_sign_in_button)
        assertEquals(app.getString(R.string.x_input_required), local.find<TextView>(R.id.email_validator).text.toString())
        assertEquals(View.VISIBLE, local.find<View>(R.id.password_validator).visibility)
        type(local, R.id.email_text, "not-an-email")
        click(local, R.id.local_sign_in_button)
        // After a value is typed, the email validator shows a format message instead of the
        // required one.
        assertEquals(app.getString(R.string.x_email_format_incorrect), local.find<TextView>(R.id.email_validator).text.toString())

        type(local, R.id.email_text, email)
        type(local, R.id.password_text, "wrong-password")
        click(local, R.id.local_sign_in_button)
        // The alert text is compared literally with the server's message for a wrong password.
        assertTrue(alerted("密碼不正確"))

        type(local, R.id.password_text, "password123")
        click(local, R.id.local_sign_in_button)
        // The right password while two other devices are registered opens the device manager
        // instead of MainActivity.
        val manager = waitShown(activity, DeviceManagerFragment::class.java)
        assertEquals(accountId, manager.requireArguments().getString("accountId"))
        val list = manager.find<RecyclerView>(R.id.device_view)
        // Rows appear only after the RecyclerView lays out, so the child count is polled.
        assertTrue(TestSupport.waitFor { list.childCount == 2 })
        assertEquals("Tablet A", list.getChildAt(0).findViewById<TextView>(R.id.device_text).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.delete_image).performClick()
        // The adapter count is polled rather than childCount, since views can lag behind the data
        // after a delete.
        assertTrue(TestSupport.waitFor { list.adapter!!.itemCount == 1 })
        assertEquals("Phone B", list.getChildAt(0).findViewById<TextView>(R.id.device_text).text.toString())

        click(manager, R.id.back_image)
        // Going back shows the local sign-in fragment again, and the fields are typed anew on it.
        local = waitShown(activity, LocalSignInFragment::class.java)
        type(local, R.id.email_text, email)
        type(local, R.id.password_text, "password123")
        click(local, R.id.local_sign_in_button)
        assertTrue(started(activity, MainActivity::class.java) != null)
        // StartupActivity finishes itself once it hands on to MainActivity.
        assertTrue(activity.isFinishing)
        assertEquals(SignInType.Local.code, app.accountState.type.value)
        assertEquals(accountId, app.accountState.id.value)
    }

    @Test
    fun googleSignInSignsIn() {
        val email = "g${System.nanoTime()}@example.com"
        // Sets the email the Google sign-in is expected to report; tearDown clears it.
        System.setProperty("signin.google.email", email)
        val activity = startup()
        click(shown(activity), R.id.google_sign_in_button)
        assertTrue(started(activity, MainActivity::class.java) != null)
        assertEquals(SignInType.Google.code, app.accountState.type.value)
        assertEquals(email, app.accountState.email.value)
    }

    @Test
    fun facebookSignInAtTheDeviceLimitOpensTheDeviceManager() {
        val email = "f${System.nanoTime()}@example.com"
        System.setProperty("signin.facebook.email", email)
        val accountId = runBlocking {
            // Two sign-ins from different device ids fill the account's limit before the app signs
            // in as a third device.
            TclProtocolApi.retrofitService.signInFacebook("facebook:$email", "Tablet A", "device-a")
            TclProtocolApi.retrofitService.signInFacebook("facebook:$email", "Phone B", "device-b").data!!.id
        }
        val activity = startup()
        click(shown(activity), R.id.facebook_sign_in_button)
        val manager = waitShown(activity, DeviceManagerFragment::class.java)
        assertEquals(accountId, manager.requireArguments().getString("accountId"))
        assertEquals(2, manager.requireArguments().getStringArray("devices")!!.size)
        // Reaching the device manager leaves the app signed out.
        assertEquals(false, app.accountState.signed.value)

        click(manager, R.id.back_image)
        waitShown(activity, SignInFragment::class.java)
    }

    @Test
    fun legalLinkOpensItsPage() {
        val activity = startup()
        click(shown(activity), R.id.privacy_policy_link)
        val page = waitShown(activity, WebViewFragment::class.java)
        // The shadow WebView records the last URL passed to it, so no page is actually fetched.
        assertEquals("https://books.example/legal/privacy-policy?nt=1", shadowOf(page.find<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(app.getString(R.string.privacy_policy), page.find<TextView>(R.id.title_text).text.toString())
        // Back returns to the sign-in fragment, not to a new activity.
        click(page, R.id.back_image)
        waitShown(activity, SignInFragment::class.java)
    }
}
