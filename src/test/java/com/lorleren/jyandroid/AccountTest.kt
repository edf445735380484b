/*
 * Robolectric tests of MainActivity's account screens against the BookServer stub reached through
 * TclProtocolApi. Each test signs in, opens screens by clicking views, and checks the UI together
 * with shared state in accountState, the preferences and the library database, polling with
 * TestSupport.waitFor until navigation or background work lands. Sign-out paths are checked
 * through the StartupActivity intent they start, which must carry FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.lorleren.jyandroid

import android.content.Intent
import android.provider.Settings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorleren.jyandroid.enums.SignInType
import com.lorleren.jyandroid.fragments.AccountFragment
import com.lorleren.jyandroid.fragments.HelpFragment
import com.lorleren.jyandroid.fragments.RedeemFragment
import com.lorleren.jyandroid.fragments.SignInFragment
import com.lorleren.jyandroid.fragments.WebViewFragment
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BookServer

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var app: JinyongApplication

    @Before
    fun setUp() {
        app = TestSupport.app()
        // Sets the device's ANDROID_ID to THIS_DEVICE, the id the heartbeat test signs in with and
        // then removes on the server.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, THIS_DEVICE)
    }

    /** MainActivity on the account tab. */
    private fun accountTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.tab_menu_bar_navigation).selectedItemId = R.id.tab_menu_account
        assertTrue(TestSupport.waitFor { shown(activity) is AccountFragment })
        return activity
    }

    private fun shown(activity: MainActivity) = shown(activity, R.id.main_nav_host_fragment)

    @Test
    fun heartbeatOfARemovedDeviceSignsTheAppOut() {
        // nanoTime makes the email differ on each run, so each run creates a fresh account.
        val email = "beat${System.nanoTime()}@example.com"
        val id = BookServer.createAccount(email, "password123")
        // The server registers THIS_DEVICE at sign-in, while setSignedIn sets the app's local
        // state directly without going through the sign-in screens.
        runBlocking { TclProtocolApi.retrofitService.signInLocal(email, "password123", "This", THIS_DEVICE) }
        app.accountState.setSignedIn(SignInType.Local, id, "Reader", email, null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The device is removed after the activity starts, so the heartbeat below runs against an
        // account that no longer lists it.
        runBlocking { TclProtocolApi.retrofitService.removeDevice(id, THIS_DEVICE) }

        app.accountState.heartbeat()
        assertTrue(TestSupport.waitFor { app.accountState.signed.value == false })
        // The default is true, so this passes only when account_signed was written as false, not
        // when the key is missing.
        assertEquals(false, TestSupport.prefs().getBoolean("account_signed", true))
        assertTrue(started(activity, StartupActivity::class.java)!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun accountShowsTheUserAndSignsOut() {
        val email = "acct${System.nanoTime()}@example.com"
        TestSupport.signIn(app, email)
        val activity = accountTab()
        val account = shown(activity)
        assertEquals("Reader", account.find<TextView>(R.id.user_name_text).text.toString())
        assertEquals(email, account.find<TextView>(R.id.user_email_text).text.toString())
        assertNotNull(account.find<ImageView>(R.id.user_photo_image).drawable)

        click(account, R.id.logout_button)
        val next = started(activity, StartupActivity::class.java)!!
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        TestSupport.waitFor { app.accountState.signed.value == false }
        // Starts StartupActivity from the captured intent to check that it opens on the sign-in
        // screen.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, next).setup().get()
        assertTrue(shown(startup, R.id.sign_nav_host_fragment) is SignInFragment)
    }

    @Test
    fun redeemAddsTheBookAndRefusesAUsedCode() {
        val accountId = TestSupport.signIn(app)
        val activity = accountTab()
        click(shown(activity), R.id.redeem_button)
        assertTrue(TestSupport.waitFor { shown(activity) is RedeemFragment })
        var redeem = shown(activity)

        // Submitting with no code shows the required-input message under the field.
        click(redeem, R.id.redeem_button)
        assertEquals(app.getString(R.string.x_input_required), redeem.find<TextView>(R.id.redeem_validator).text.toString())

        // The stub's code GIFT-0003 is expected to add product p106 to the account's library rows.
        type(redeem, R.id.redeem_text, "GIFT-0003")
        click(redeem, R.id.redeem_button)
        assertTrue(alerted("兌換成功，書籍已加入書櫃"))
        assertTrue(TestSupport.waitFor { app.database.libraryDao().getAll(accountId).any { it.productId == "p106" } })
        assertTrue(TestSupport.waitFor { shown(activity) is AccountFragment })

        click(shown(activity), R.id.redeem_button)
        assertTrue(TestSupport.waitFor { shown(activity) is RedeemFragment })
        redeem = shown(activity)
        type(redeem, R.id.redeem_text, "GIFT-0003")
        // The same code on a second attempt must be refused with the invalid-or-used alert.
        click(redeem, R.id.redeem_button)
        assertTrue(alerted("序號無效或已經使用過"))
    }

    @Test
    fun helpPageOpensInTheWebView() {
        TestSupport.signIn(app)
        val activity = accountTab()
        click(shown(activity), R.id.help_button)
        assertTrue(TestSupport.waitFor { shown(activity) is HelpFragment })
        click(shown(activity), R.id.faq_button)
        assertTrue(TestSupport.waitFor { shown(activity) is WebViewFragment })
        val page = shown(activity)
        // Robolectric's WebView shadow records the URL passed to loadUrl; the FAQ address carries
        // the nt=1 query.
        assertEquals("https://books.example/help/faq?nt=1", shadowOf(page.find<WebView>(R.id.web_view)).lastLoadedUrl)
        // The header's back image navigates up to HelpFragment.
        click(page, R.id.back_image)
        assertTrue(TestSupport.waitFor { shown(activity) is HelpFragment })
    }
}
