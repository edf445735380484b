/*
 * Runs the app's start path under Robolectric. One test follows SplashScreenActivity to the
 * sign-in screen of StartupActivity and prints its visible texts. The other signs in first and
 * checks that StartupActivity goes straight on to MainActivity. The screenshot is optional and is
 * written only when a property names a file.
 */
package com.lorleren.jyandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, as the README's start command runs it: the launcher, then the
 * screen it hands on to. With -Dstart.screenshot=FILE it also writes that screen as a PNG (x86 with
 * -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @Test
    fun launcherReachesTheSignInScreen() {
        val app = TestSupport.app()
        println("book server stand-in: ${TestSupport.serverUrl}")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Advances the main looper's clock by two seconds, so work the splash screen posts with a
        // delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, next.component?.className)
        // StartupActivity is built with the splash screen's own intent, so any extras it carries
        // reach the activity.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, next).setup().get()
        TestSupport.waitFor { startup.findViewById<View>(R.id.sign_up_button) != null }
        assertTrue(startup.findViewById<View>(R.id.sign_up_button).isShown)
        // Compared with false, so a null signed value also fails.
        assertTrue(app.accountState.signed.value == false)
        show(startup)
    }

    @Test
    fun signedInStartHandsOnToMain() {
        val app = TestSupport.app()
        TestSupport.signIn(app)
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        // The hand-off happens during setup, so the intent is already queued without any waiting.
        val next: Intent = shadowOf(startup).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(startup.isFinishing)
    }

    private fun show(activity: Activity) {
        // Collects non-blank texts depth-first from shown views only; hidden subtrees contribute
        // nothing.
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("screen ${activity.javaClass.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
        // Without the start.screenshot property the method stops after printing.
        val file = System.getProperty("start.screenshot") ?: return
        val root = activity.window.decorView
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured root still gets a
        // 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect.
        File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
