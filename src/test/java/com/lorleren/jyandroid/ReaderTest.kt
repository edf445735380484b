/*
 * Tests the EPUB reader end to end under Robolectric. The Reader object opens EpubViewerActivity
 * for a book id, requests files over HTTP from the local server the activity runs on port 6204,
 * and collects the scripts the JavaScript hook evaluates by stepping the main looper. Page
 * callbacks are simulated by calling the hook's methods with the JSON the page would send. Results
 * are read back from views, Settings, FootprintsManager and SecureBookHelper. Every reader opened
 * through Reader.open is recorded, so tearDown can destroy it and stop the server before the next
 * test.
 */
package com.lorleren.jyandroid

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lorleren.jyandroid.cores.BookManager
import com.lorleren.jyandroid.cores.FileManager
import com.lorleren.jyandroid.cores.FootprintsManager
import com.lorleren.jyandroid.cores.MigrationManager
import com.lorleren.jyandroid.cores.Security
import com.lorleren.jyandroid.cores.SecureBookHelper
import com.lorleren.jyandroid.cores.Settings
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Opening the reader on a book as the screens do, the page's calls fed to the hook as viewer.js makes them. */
internal object Reader {
    /** Buys the book's product and downloads it as the library does: unpacked and encrypted under Books/<id>. */
    fun download(app: JinyongApplication, accountId: String, productId: String, bookId: String) {
        TestSupport.own(app, accountId, productId)
        var done = false
        // BookManager takes the account's library row, so the own call above must have created it.
        // The callback only sets done, which waitFor then checks.
        BookManager(app.database.libraryDao().getById(accountId, bookId)!!, app).download { done = true }
        // 30 is passed to waitFor instead of its default, because the download fetches and
        // encrypts a whole book.
        assertTrue(TestSupport.waitFor(30) { done })
        assertTrue(SecureBookHelper.isSecure(app, bookId))
    }

    /**
     * Every controller open has built, whether destroyed yet or not; closeAll works through this
     * list.
     */
    private val opened = mutableListOf<ActivityController<EpubViewerActivity>>()

    fun open(app: JinyongApplication, bookId: String, complete: Boolean = true): ActivityController<EpubViewerActivity> {
        val intent = Intent(app, EpubViewerActivity::class.java)
            .putExtra(EpubViewerActivity.BOOK_ID, bookId).putExtra(EpubViewerActivity.COMPLETE_MODE, complete)
        // setup() drives the activity through create, start, resume and visible, so its start-up
        // has run before the caller gets it.
        return Robolectric.buildActivity(EpubViewerActivity::class.java, intent).setup().also { opened += it }
    }

    /** Closes every reader a test left open, which stops the local server. */
    fun closeAll() {
        // A test may already have destroyed its reader, as the first test does, so those
        // controllers are skipped instead of destroyed twice.
        opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /** Runs the main looper task by task and returns every script the hook evaluated in the page. */
    fun scripts(activity: EpubViewerActivity): List<String> {
        val looper = shadowOf(Looper.getMainLooper())
        val webView = shadowOf(activity.findViewById<WebView>(R.id.web_view))
        val seen = mutableListOf<String>()
        // Starts from the script evaluated before this call, so earlier scripts are not reported
        // again.
        var last = webView.lastEvaluatedJavascript
        while (!looper.isIdle) {
            looper.runOneTask()
            val script = webView.lastEvaluatedJavascript
            // Compared by reference, so a newly built String counts even when it equals the last
            // one. Only the last script each task evaluates is seen, because the shadow keeps just
            // the latest.
            if (script !== last && script != null) seen += script
            last = script
        }
        return seen
    }

    class Answer(val status: Int, val type: String?, val body: ByteArray)

    fun get(path: String): Answer {
        val connection = URL("http://127.0.0.1:6204$path").openConnection() as HttpURLConnection
        val status = connection.responseCode
        /**
         * Error statuses put their body on errorStream, which may be null. In that case the body
         * is an empty array.
         */
        val body = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
        return Answer(status, connection.contentType, body)
    }

    /** A string as the hook quotes it into a script. */
    fun q(text: String): String = JSONObject.quote(text)

    /**
     * Reads a TextView's current text as a String by id.
     */
    fun text(activity: EpubViewerActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    fun visible(activity: EpubViewerActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Feeds the metadata the page reports once the book is parsed. The title shows on the info bar
     * and in the info panel.
     */
    fun bookReady(activity: EpubViewerActivity) = activity.epubWebViewer.bookReady(
        """{"title":"山城雨夜","publisher":"範例書房","creator":"沈雲舟","layout":"reflowable","direction":"ltr","pubdate":"2021-03-15"}"""
    )
}

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    private lateinit var app: JinyongApplication
    private lateinit var accountId: String

    @Before
    fun setUp() {
        app = TestSupport.app()
        accountId = TestSupport.signIn(app)
    }

    @After
    fun tearDown() {
        Reader.closeAll()
    }

    @Test
    fun openingABookServesItDecryptedRestoresThePositionAndKeepsTheReading() {
        Reader.download(app, accountId, "p101", "b101")
        val footprints = FootprintsManager.getInstance(app)
        // Kept before opening, so the reader starts from this position, as the open script below
        // checks.
        footprints.keepCfi("b101", "epubcfi(/6/4!/4/2/1:0)")
        val controller = Reader.open(app, "b101")
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        // The page is loaded from the local server over HTTP, the same origin that serves the book
        // files below.
        assertEquals("http://localhost:6204/index.html", shadowOf(webView).lastLoadedUrl)
        assertSame(activity.epubWebViewer, shadowOf(webView).getJavascriptInterface("JYAndroid"))
        assertTrue(webView.settings.javaScriptEnabled)

        // The page and the book, over HTTP as the WebView fetches them.
        assertTrue(String(Reader.get("/index.html").body).contains("viewer.js"))
        assertTrue(String(Reader.get("/viewer.js").body).contains("JYAndroid"))
        // Reader.download left the book encrypted on disk, so readable XML here shows the server
        // decrypts the files as it serves them.
        val opf = Reader.get("/book/Books/b101/OEBPS/content.opf")
        assertEquals(200, opf.status)
        assertTrue(opf.type!!.startsWith("application/oebps-package+xml"))
        assertTrue(String(opf.body).contains("<dc:title>山城雨夜</dc:title>"))
        assertTrue(String(Reader.get("/book/Books/b101/OEBPS/chapter2.xhtml").body).contains("第二章"))
        val cover = Reader.get("/book/Books/b101/OEBPS/images/cover.png")
        assertEquals("image/png", cover.type)
        // Bytes 1 to 3 of every PNG file are the ASCII letters PNG, so this checks the image
        // arrived as intact binary.
        assertEquals("PNG", String(cover.body, 1, 3))

        // The page is loaded: the hook opens the book at the kept position.
        activity.epubWebViewer.readyToUse()
        val scripts = Reader.scripts(activity)
        assertTrue(scripts.any {
            // open receives the package URL, the kept position, a null argument and the theme name
            // light, with the strings quoted as Reader.q quotes them.
            it == "open(${Reader.q("http://localhost:6204/book/Books/b101/OEBPS/content.opf")}, ${Reader.q("epubcfi(/6/4!/4/2/1:0)")}, null, \"light\");"
        })
        // The table of contents is requested after opening, as the last script of the batch.
        assertTrue(scripts.last() == "getToc();")

        Reader.bookReady(activity)
        activity.epubWebViewer.locationChanged("""{"cfiStart":"epubcfi(/6/6!/4/2/1:0)","cfiAnchor":"epubcfi(/6/6!/4/2/1:0)"}""")
        activity.epubWebViewer.relocated(
            """{"percentage":0.25,"chapter":"第二章　茶館的老闆娘","chapterHref":"chapter2.xhtml","displayedPage":2,"displayedTotal":5}"""
        )
        TestSupport.waitFor { Reader.text(activity, R.id.percentage_text) == "25%" }
        assertEquals("山城雨夜", Reader.text(activity, R.id.top_info_bar_primary))
        // displayedPage 2 and displayedTotal 5 give "2 / 5". Percentage 0.25 gives "25%" and
        // slider progress 25.
        assertEquals("2 / 5", Reader.text(activity, R.id.top_info_bar_secondary))
        assertEquals("第二章　茶館的老闆娘", Reader.text(activity, R.id.bottom_info_bar_primary))
        assertEquals("25%", Reader.text(activity, R.id.bottom_info_bar_secondary))
        assertEquals("第二章　茶館的老闆娘", Reader.text(activity, R.id.chapter_text))
        assertEquals(25, activity.findViewById<SeekBar>(R.id.percentage_slider).progress)
        // The cfiStart from the last locationChanged is saved as the position, and the
        // relocation's percentage as the progress.
        assertEquals("epubcfi(/6/6!/4/2/1:0)", footprints.getLastPosition("b101"))
        assertEquals(0.25, footprints.getReadingProgress("b101"), 0.001)

        // A minute read is counted; leaving keeps the last position the page reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(1, footprints.getItem("b101")!!.readMinutes)
        footprints.keepCfi("b101", "epubcfi(/6/2!/4/2/1:0)")
        // keepCfi has just written a different position to the store, so finding the reported
        // position again after pause shows that pausing saves the page's last reported position.
        controller.pause()
        assertEquals("epubcfi(/6/6!/4/2/1:0)", footprints.getLastPosition("b101"))
        controller.resume()

        // The slider goes to a percentage when let go.
        val slider = activity.findViewById<SeekBar>(R.id.percentage_slider)
        slider.progress = 60
        // Setting progress alone does not move the page; the stop-tracking callback turns progress
        // 60 into goPercentage(0.6).
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        assertEquals(listOf("goPercentage(0.6);"), Reader.scripts(activity))

        // The page closes the reader, as the back image does.
        activity.epubWebViewer.closeViewer()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        // After destroy the server must not answer 200. A refused connection throws, and
        // runCatching turns that into -1.
        assertNotEquals(200, runCatching { Reader.get("/index.html").status }.getOrDefault(-1))
    }

    @Test
    fun tapsKeysAndBackDriveTheReader() {
        val activity = Reader.open(app, "b101").get()
        val webView = activity.findViewById<WebView>(R.id.web_view)

        // A tap in the middle third shows the toolbars, another hides them; back closes an open layer first.
        fun tap(x: Float) {
            webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100f, 0))
            webView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100f, 0))
        }
        tap(webView.width / 2f)
        assertTrue(Reader.visible(activity, R.id.upper_toolbar) && Reader.visible(activity, R.id.lower_toolbar))
        tap(webView.width / 2f)
        assertFalse(Reader.visible(activity, R.id.upper_toolbar))
        // A tap at x 5 falls outside the middle third, so the toolbars stay hidden.
        tap(5f)
        assertFalse(Reader.visible(activity, R.id.upper_toolbar))

        // Volume keys turn pages, the other way round once the setting says so.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        // By default, volume down gives next and volume up gives prev.
        assertEquals(listOf("next();", "prev();"), Reader.scripts(activity))
        // The setting is written through a fresh Settings instance, and the open activity picks it
        // up at the next key press without restarting.
        Settings(app).setSwapPhysicalKeyPageTurnOrder(true)
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(listOf("prev();"), Reader.scripts(activity))

        // A tapped image opens in the viewer, which closes on its button.
        activity.epubWebViewer.clickImage("""{"imageHref":"images/cover.png","fullUrl":"http://localhost:6204/book/Books/b101/OEBPS/images/cover.png"}""")
        // clickImage passes the image's relative href and full URL. The viewer may appear on a
        // later task, hence waitFor.
        assertTrue(TestSupport.waitFor { Reader.visible(activity, R.id.epub_image_viewer) })
        activity.findViewById<View>(R.id.epub_image_viewer_close).performClick()
        assertFalse(Reader.visible(activity, R.id.epub_image_viewer))

        tap(webView.width / 2f)
        // The first back closes the toolbars the tap just showed and leaves the activity running;
        // the second back finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(Reader.visible(activity, R.id.upper_toolbar))
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun themeAndReadingSettingsAreKept() {
        val activity = Reader.open(app, "b101").get()
        Reader.bookReady(activity)
        // This relocation has no displayedPage fields, so only the chapter and 50% are known.
        activity.epubWebViewer.relocated("""{"percentage":0.5,"chapter":"第一章","chapterHref":"chapter1.xhtml"}""")
        TestSupport.waitFor { Reader.text(activity, R.id.chapter_text) == "第一章" }
        Reader.scripts(activity)
        val settings = Settings(app)

        activity.findViewById<View>(R.id.theme_image).performClick()
        assertTrue(Reader.visible(activity, R.id.theme_dialog_layout))
        // The light theme is checked before any change.
        assertTrue(Reader.visible(activity, R.id.theme_selector_light_check_image))
        activity.findViewById<View>(R.id.theme_selector_dark).performClick()
        // Choosing dark stores theme index 3 immediately and moves the check mark.
        assertEquals(3, settings.themeIndex)
        assertTrue(Reader.visible(activity, R.id.theme_selector_dark_check_image))
        assertFalse(Reader.visible(activity, R.id.theme_selector_light_check_image))
        // The dark theme's mark sits on the light panel as the others do.
        fun mark(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId
        assertEquals(mark(R.id.theme_selector_light_check_image), mark(R.id.theme_selector_dark_check_image))
        // The theme change emits one setPage script whose first two arguments are the theme name
        // and the font family; the remaining arguments are not checked.
        assertTrue(Reader.scripts(activity).single().startsWith("setPage('dark', 'NotoSerifTC', "))

        activity.findViewById<View>(R.id.theme_font_layout).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The PopupMenu exists only as a shadow here, so the item click goes straight to its
        // listener. font_2 is stored as index 1.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.font_2))
        assertEquals(1, settings.fontIndex)
        assertEquals("黑體", Reader.text(activity, R.id.theme_font_text))
        activity.findViewById<View>(R.id.text_increase_layout).performClick()
        // textSize is stored as a factor: one increase gives 1.4, and two decreases then give 1.0.
        assertEquals(1.4, settings.textSize, 0.001)
        activity.findViewById<View>(R.id.text_decrease_layout).performClick()
        activity.findViewById<View>(R.id.text_decrease_layout).performClick()
        assertEquals(1.0, settings.textSize, 0.001)

        // The settings dialog: the book bar (top) hidden, then the bars swapped: the chapter goes on top.
        activity.findViewById<View>(R.id.settings_image).performClick()
        // Opening the settings dialog hides the theme dialog, so the two never show together.
        assertFalse(Reader.visible(activity, R.id.theme_dialog_layout))
        assertTrue(Reader.visible(activity, R.id.reading_settings_dialog_layout))
        // Clicks a switch and returns it, so its checked state after the click can be asserted.
        fun switch(id: Int) = activity.findViewById<SwitchCompat>(id).also { it.performClick() }
        assertFalse(switch(R.id.toggle_book_info).isChecked)
        assertFalse(settings.showTopInfoBar)
        assertFalse(Reader.visible(activity, R.id.top_info_bar_layout))
        // After the swap the chapter bar sits on top, so the top layout shows again with the
        // chapter and 50%. The bottom layout now holds the hidden book bar and stays hidden.
        assertTrue(switch(R.id.toggle_swap_info_bar).isChecked)
        assertTrue(settings.swapInfoBarPosition)
        assertTrue(Reader.visible(activity, R.id.top_info_bar_layout))
        assertFalse(Reader.visible(activity, R.id.bottom_info_bar_layout))
        assertEquals("第一章", Reader.text(activity, R.id.top_info_bar_primary))
        assertEquals("50%", Reader.text(activity, R.id.top_info_bar_secondary))
        switch(R.id.toggle_chapter_info)
        // The chapter switch writes showBottomInfoBar even though the chapter bar is now on top,
        // and the top layout hides. The stored flags follow each bar's content, not its position.
        assertFalse(settings.showBottomInfoBar)
        assertFalse(Reader.visible(activity, R.id.top_info_bar_layout))
        switch(R.id.toggle_swap_physical_key_page_turn_order)
        assertTrue(settings.swapPhysicalKeyPageTurnOrder)
        val compatibility = settings.epubReadingCompatibilityMode
        switch(R.id.toggle_epub_reading_compatibility_mode)
        // Compatibility mode has no fixed starting value here, so only the flip is checked.
        assertEquals(!compatibility, settings.epubReadingCompatibilityMode)

        // A new reader starts from the kept settings.
        val next = Reader.open(app, "b101").get()
        assertFalse(next.findViewById<SwitchCompat>(R.id.toggle_book_info).isChecked)
        assertTrue(next.findViewById<SwitchCompat>(R.id.toggle_swap_info_bar).isChecked)
        assertTrue(Reader.visible(next, R.id.theme_selector_dark_check_image))
        assertEquals("黑體", Reader.text(next, R.id.theme_font_text))
    }

    /** The stub server's EPUB of [url], unpacked plain into <folder>/<bookId>. */
    private fun unpack(url: String, folder: String, bookId: String) {
        // The zip goes into the app's external files root and is deleted after unzipping; the
        // unpacked files stay plain, with no encryption step.
        val zip = File(app.getExternalFilesDir(null), "$bookId.zip")
        // OkHttp 3's body() is nullable. The whole response is read into memory and written in one
        // go.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { zip.writeBytes(it.body()!!.bytes()) }
        FileManager.unzip(zip.path, File(app.getExternalFilesDir(folder), bookId).path)
        zip.delete()
    }

    private fun unpackTrial(productId: String): String {
        // The trial endpoint supplies both the download URL and the id the trial is stored under
        // in the Trial folder.
        val trial = runBlocking { TclProtocolApi.retrofitService.trialUrl(productId) }.data!!
        unpack(trial.url, "Trial", trial.bookId)
        return trial.bookId
    }

    @Test
    fun aPlainBookIsEncryptedAtTheNextStartAndStillReadsWhileATrialStaysPlain() {
        TestSupport.own(app, accountId, "p101")
        // The timestamp is in seconds since the epoch. The signature is the SHA-256 of the book
        // id, account id and timestamp joined without separators.
        val timestamp = System.currentTimeMillis() / 1000
        val access = runBlocking {
            TclProtocolApi.retrofitService.accessBook("b101", accountId, timestamp, Security.sha256("b101$accountId$timestamp"))
        }
        // Unpacked plain into Books, so isSecure is false and the chapter is readable HTML.
        unpack(access.data!!.url, "Books", "b101")
        val trialId = unpackTrial("p102")
        val chapter = File(app.getExternalFilesDir("Books"), "b101/OEBPS/chapter1.xhtml")
        assertTrue(chapter.readText().contains("<html"))
        assertFalse(SecureBookHelper.isSecure(app, "b101"))
        // A file or the iv that can't be written leaves every file as it was, for the next start.
        val bookDir = File(app.getExternalFilesDir("Books"), "b101")
        // Each file's bytes before the attempts, keyed by file, for comparison after each failed
        // attempt.
        val plain = bookDir.walkTopDown().filter { it.isFile }.associateWith { it.readBytes().toList() }
        // There are two blockers, each a directory placed where encryption must write a file. One
        // is the temp path of the last file in walk order other than container.xml; the other is
        // the SECURE_FILE_NAME file in the book folder.
        for (blocked in listOf(File(plain.keys.last { it.name != "container.xml" }.path + ".tmp"), File(bookDir, SecureBookHelper.SECURE_FILE_NAME))) {
            blocked.mkdir()
            assertFalse(SecureBookHelper.encryptBook(app, "b101"))
            // Each blocker is removed so the next round, and later the migration, can write there.
            blocked.delete()
            assertTrue(plain.all { (file, bytes) -> file.readBytes().toList() == bytes })
        }

        // The migration runs in the background, so the test waits for isSecure. Books in the Trial
        // folder are left plain.
        MigrationManager.startBackgroundMigration(app)
        assertTrue(TestSupport.waitFor { SecureBookHelper.isSecure(app, "b101") })
        assertFalse(chapter.readText().contains("<html"))
        assertFalse(SecureBookHelper.isSecure(app, trialId, "Trial"))

        Reader.open(app, "b101")
        // The chapter is encrypted on disk yet served readable, while the trial is served exactly
        // as stored.
        assertTrue(String(Reader.get("/book/Books/b101/OEBPS/chapter1.xhtml").body).contains("第一章"))
        assertTrue(String(Reader.get("/book/Trial/$trialId/OEBPS/chapter1.xhtml").body).contains("<html"))
    }
}
