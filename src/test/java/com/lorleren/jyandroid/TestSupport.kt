package com.lorleren.jyandroid

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.lorleren.jyandroid.cores.BillingClientLifecycle
import com.lorleren.jyandroid.enums.SignInType
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BookServer

/**
 * Shared test helpers: the stub server on a free loopback port, a fresh app per test and a way to
 * wait for work that ends on the main looper.
 */
object TestSupport {
    val serverUrl: String by lazy {
        val port = BookServer.start(0)
        "http://127.0.0.1:$port/".also { System.setProperty("tcl.server", it) }
    }

    /**
     * Robolectric makes a new Application for every test, while the app's singletons (and
     * AndroidX's view model factory) keep the one they were made with: they are cleared so that
     * each test starts from its own app.
     */
    fun app(): JinyongApplication {
        serverUrl
        for ((owner, field) in listOf(
            "com.lorleren.jyandroid.cores.FootprintsManager" to "instance",
            "com.lorleren.jyandroid.cores.NotesManager" to "instance",
            "com.lorleren.jyandroid.cores.BookmarksManager" to "instance",
            "com.lorleren.jyandroid.cores.BillingClientLifecycle" to "instance",
            "com.lorleren.jyandroid.database.AppDatabase" to "INSTANCE"
        )) {
            Class.forName(owner).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication() as JinyongApplication
        JinyongApplication::class.java.getDeclaredField("billingClientLifecycle").apply { isAccessible = true }
            .set(app, BillingClientLifecycle.getInstance(app).also { it.create() })
        return app
    }

    /** Signs in a fresh email account made on the stub server, as the sign-up screen would. */
    fun signIn(app: JinyongApplication, email: String = "reader${System.nanoTime()}@example.com"): String {
        val id = BookServer.createAccount(email, "password123")
        app.accountState.setSignedIn(SignInType.Local, id, "Reader", email, null)
        return id
    }

    /** Buys the products on the stub server, then brings the library into the database as the app does. */
    fun own(app: JinyongApplication, accountId: String, vararg productIds: String) {
        runBlocking {
            for (productId in productIds) {
                TclProtocolApi.retrofitService.purchase(accountId, "order-$productId", "token", productId, System.currentTimeMillis())
            }
        }
        var done = false
        app.refreshLibrary { done = true }
        assertTrue(waitFor { done })
    }

    /** Runs the main looper until [done] holds or [seconds] pass; returns whether it held. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
}
