/*
 * Drives the reader's side panels through the JavaScript hook. setUp opens book b101, feeds a
 * position and a relocation as the page would, then drains the scripts those queue, so each test
 * sees only the scripts its own steps cause. Each panel is reached by opening the content bar and
 * selecting a bottom navigation item. panel waits for the list to fill, and tapGoes checks that a
 * tapped row yields exactly one go script and closes the panel. Stored results are read back from
 * NotesManager and FootprintsManager.
 */
package com.lorleren.jyandroid

import android.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorleren.jyandroid.cores.FootprintsManager
import com.lorleren.jyandroid.cores.NotesManager
import com.lorleren.jyandroid.enums.NoteType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ReaderPanelsTest {
    private lateinit var app: JinyongApplication
    private lateinit var accountId: String
    private lateinit var activity: EpubViewerActivity

    /**
     * The position every test starts at. setUp reports it as both cfiStart and cfiAnchor, and the
     * bookmark test expects parseCfi and go on this same string.
     */
    private val here = "epubcfi(/6/4!/4/2/1:0)"

    @Before
    fun setUp() {
        app = TestSupport.app()
        accountId = TestSupport.signIn(app)
        activity = Reader.open(app, "b101").get()
        activity.epubWebViewer.locationChanged("""{"cfiStart":"$here","cfiAnchor":"$here"}""")
        activity.epubWebViewer.relocated(
            """{"percentage":0.4,"chapter":"第二章　茶館的老闆娘","chapterHref":"chapter2.xhtml","displayedPage":1,"displayedTotal":3}"""
        )
        // The chapter label is filled from the relocation's chapter, so a non-empty label shows
        // both reports were handled before any test acts.
        assertTrue(TestSupport.waitFor { Reader.text(activity, R.id.chapter_text).isNotEmpty() })
        // Drains the scripts queued by opening and relocating and drops them, so later comparisons
        // of Reader.scripts hold only a test's own scripts.
        Reader.scripts(activity)
    }

    @After
    fun tearDown() {
        Reader.closeAll()
    }

    /** Opens the contents panel on a content bar item and returns its list once it holds [rows] rows. */
    private fun panel(item: Int, list: Int, rows: Int): RecyclerView {
        // The content image opens the content layout, and the bottom navigation then picks which
        // list it shows.
        activity.findViewById<View>(R.id.content_image).performClick()
        activity.findViewById<BottomNavigationView>(R.id.content_navigation).selectedItemId = item
        assertTrue(Reader.visible(activity, R.id.content_layout))
        var recycler: RecyclerView? = null
        // childCount counts only the rows the RecyclerView has laid out, so rows is the full count
        // and must fit on screen. The lookup is repeated on each check because findViewById can
        // return null until the selected panel is built.
        assertTrue(TestSupport.waitFor {
            recycler = activity.findViewById(list)
            recycler?.childCount == rows
        })
        // Not null here, because the assertion above fails the test unless the last lookup found a
        // list with rows children.
        return recycler!!
    }

    /**
     * row is a child index, which equals the adapter position only while the list is unscrolled,
     * as it is in these tests.
     */
    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    /** Taps a row: the reader goes to [target] and the panel closes. */
    private fun RecyclerView.tapGoes(row: Int, target: String) {
        getChildAt(row).performClick()
        // The tap must produce exactly one script, with the target quoted as Reader.q quotes it.
        // For example, chapter1.xhtml gives go("chapter1.xhtml");.
        assertEquals(listOf("go(${Reader.q(target)});"), Reader.scripts(activity))
        assertFalse(Reader.visible(activity, R.id.content_layout))
    }

    @Test
    fun contentsMarkTheCurrentChapterAndGoToAnEntry() {
        activity.epubWebViewer.gotToc(
            """{"result":[{"label":"第一章　無名的信","href":"chapter1.xhtml","level":0},""" +
                """{"label":"雨夜","href":"chapter1.xhtml#rain","level":1},{"label":"第二章　茶館的老闆娘","href":"chapter2.xhtml","level":0}]}"""
        )
        val toc = panel(R.id.content_menu_toc, R.id.toc_view, 3)
        assertEquals("雨夜", toc.text(1, R.id.title_text))
        // The second entry has level 1, and a positive start padding is how the list shows it
        // nested under the first.
        assertTrue(toc.getChildAt(1).findViewById<View>(R.id.title_text).paddingStart > 0)
        // Only the third entry carries the current label. It is the one whose href equals the
        // chapterHref chapter2.xhtml reported in setUp.
        assertEquals(
            listOf(View.GONE, View.GONE, View.VISIBLE),
            (0 until 3).map { toc.getChildAt(it).findViewById<View>(R.id.current_label).visibility }
        )
        toc.tapGoes(0, "chapter1.xhtml")
    }

    @Test
    fun aToggledBookmarkShowsInTheList() {
        activity.findViewById<View>(R.id.bookmark_image).performClick()
        // Toggling the bookmark first asks the page to parse the current start position. The icon
        // is checked only after the evaluated script's callback receives the page's answer.
        assertEquals(listOf("parseCfi(${Reader.q(here)});"), Reader.scripts(activity))
        // The page answers where the position lies.
        shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastEvaluatedJavascriptCallback
            .onReceiveValue("""{"chapter":1,"section":2}""")
        val icon = activity.findViewById<ImageView>(R.id.bookmark_image)
        // The drawable's resource id distinguishes the filled bookmark icon, and waitFor lets the
        // change land on a later task.
        assertTrue(TestSupport.waitFor { shadowOf(icon.drawable).createdFromResId == R.drawable.ic_baseline_bookmark_24 })

        val bookmarks = panel(R.id.content_menu_bookmark, R.id.bookmark_view, 1)
        // The row's label is the chapter name from the relocation in setUp, and tapping it goes
        // back to the exact position here.
        assertEquals("第二章　茶館的老闆娘", bookmarks.text(0, R.id.bookmark_text))
        bookmarks.tapGoes(0, here)
    }

    @Test
    fun highlightsAndNotesAreKeptListedAndRemoved() {
        val notes = NotesManager.getInstance(app)
        val marked = "epubcfi(/6/4!/4/2,/1:0,/1:4)"
        val noted = "epubcfi(/6/4!/4/4,/1:0,/1:6)"
        // The page reports a highlight made on a selection; the same range twice is kept once.
        repeat(2) { activity.epubWebViewer.highlight("""{"result":{"cfiRange":"$marked","text":"傍晚的雨"}}""") }
        assertEquals(1, notes.getNote("b101", marked).size)

        // The page hands a selection to the note editor.
        activity.epubWebViewer.note("""{"result":{"cfiRange":"$noted","text":"淡藍色的信封"}}""")
        assertTrue(Reader.visible(activity, R.id.note_edit_layout))
        assertEquals("淡藍色的信封", Reader.text(activity, R.id.note_quote_text))
        activity.findViewById<EditText>(R.id.note_edit_text).setText("沒有郵票")
        // Save is looked up inside the editor's own header bar, because findViewById on the
        // activity returns only the first view with a given id.
        activity.findViewById<View>(R.id.note_edit_header_nav_bar).findViewById<View>(R.id.save_text).performClick()
        assertFalse(Reader.visible(activity, R.id.note_edit_layout))
        // Saving asks the page to draw the note mark for the range. The stored row has the Note
        // type, unlike the highlight above.
        assertEquals(listOf("note(${Reader.q(noted)});"), Reader.scripts(activity))
        val note = notes.getNote("b101", noted).single()
        assertEquals(NoteType.Note.value, note.type)
        assertEquals("沒有郵票", note.note)
        // The editor on that range again shows the note, and a change replaces it.
        activity.epubWebViewer.note("""{"result":{"cfiRange":"$noted","text":"淡藍色的信封"}}""")
        val editor = activity.findViewById<EditText>(R.id.note_edit_text)
        assertEquals("沒有郵票", editor.text.toString())
        editor.setText("郵戳是三天前")
        activity.findViewById<View>(R.id.note_edit_header_nav_bar).findViewById<View>(R.id.save_text).performClick()
        assertEquals("郵戳是三天前", notes.getNote("b101", noted).single().note)
        // Drains the scripts the second save queued, so tapGoes below sees only its go script.
        Reader.scripts(activity)

        val list = panel(R.id.content_menu_note, R.id.note_view, 2)
        // Both the highlight and the note are listed, each row showing the selected text rather
        // than what was written.
        assertEquals(listOf("傍晚的雨", "淡藍色的信封"), (0 until 2).map { list.text(it, R.id.note_text) })
        list.tapGoes(1, noted)

        // A tap on the highlight offers its removal.
        activity.epubWebViewer.highlightTap("""{"result":"$marked"}""")
        // The removal prompt is an AlertDialog, and its positive button confirms.
        assertTrue(TestSupport.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Removal sends the range and the kind 'highlight' to the page. It deletes only that
        // stored row and keeps the note on the other range.
        assertEquals(listOf("removeNote(${Reader.q(marked)}, 'highlight');"), Reader.scripts(activity))
        assertTrue(notes.getNote("b101", marked).isEmpty())
        assertEquals(1, notes.getNote("b101", noted).size)
        // A tap on the note's mark shows what was written.
        activity.epubWebViewer.highlightTap("""{"result":"$noted"}""")
        // For a note, the prompt holds the written text, a blank line, and then the removal
        // question, all in one message.
        assertTrue(alerted("郵戳是三天前\n\n移除這段劃線或筆記？"))
    }

    @Test
    fun searchShowsTheResultsAndGoesToOne() {
        activity.findViewById<View>(R.id.content_image).performClick()
        activity.findViewById<BottomNavigationView>(R.id.content_navigation).selectedItemId = R.id.content_menu_search
        assertTrue(TestSupport.waitFor { activity.findViewById<View>(R.id.content_search_edit_text) != null })
        val field = activity.findViewById<EditText>(R.id.content_search_edit_text)
        // Keys other than Enter reach the field; one press of Enter searches once.
        field.setText("雨天")
        // The cursor sits after both characters, so DEL removes the second and leaves one.
        field.setSelection(2)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals("雨", field.text.toString())
        // Enter is sent as a down and an up event, and the single search script below shows the
        // pair searches once.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals(listOf("search(${Reader.q("雨")});"), Reader.scripts(activity))
        // The searching label stays visible until gotSearchResult fills the list, which hides it.
        assertTrue(Reader.visible(activity, R.id.content_searching_text))

        val found = "epubcfi(/6/2!/4/4,/1:3,/1:4)"
        activity.epubWebViewer.gotSearchResult("""{"result":[{"cfi":"$found","excerpt":"傍晚的雨下得很細"},{"cfi":"epubcfi(/6/6!/4/2,/1:5,/1:6)","excerpt":"雨終於停了"}]}""")
        val results = activity.findViewById<RecyclerView>(R.id.content_search_result_view)
        assertTrue(TestSupport.waitFor { results.childCount == 2 })
        assertFalse(Reader.visible(activity, R.id.content_searching_text))
        assertEquals("傍晚的雨下得很細", results.text(0, R.id.result_text))
        results.tapGoes(0, found)
    }

    @Test
    fun infoShowsTheBookPurchaseAndReadingTime() {
        // Owning p101 writes the library row whose metadata the info panel reads, including
        // purchaseDate.
        TestSupport.own(app, accountId, "p101")
        Reader.bookReady(activity)
        // Minutes recorded for b101 appear in the panel as the number followed by the minutes
        // unit.
        FootprintsManager.getInstance(app).updateMinutes("b101", 42)
        activity.findViewById<View>(R.id.content_image).performClick()
        activity.findViewById<BottomNavigationView>(R.id.content_navigation).selectedItemId = R.id.content_menu_info
        assertTrue(TestSupport.waitFor { activity.findViewById<View>(R.id.book_title_text) != null })

        val purchased = app.database.libraryDao().getById(accountId, "b101")!!.metadataJson
        assertEquals(
            listOf("山城雨夜", "沈雲舟", "範例書房", "2021-03-15", "978-0-00-000101-1", "42 分鐘"),
            listOf(R.id.book_title_text, R.id.book_author_text, R.id.book_publisher_text, R.id.book_publishedDate_text,
                R.id.book_isbn_text, R.id.reading_time_text).map { Reader.text(activity, it) }
        )
        val purchaseDate = Reader.text(activity, R.id.purchase_date_text)
        // The date on screen must appear verbatim as the purchaseDate value inside the stored
        // metadata JSON, so the panel shows the stored string unchanged.
        assertTrue(purchaseDate.isNotEmpty() && purchased.contains("\"purchaseDate\":\"$purchaseDate\""))

        // The continue button in the panel header returns to the page and hides the content
        // layout.
        activity.findViewById<View>(R.id.header_nav_bar).findViewById<View>(R.id.continue_text).performClick()
        assertFalse(Reader.visible(activity, R.id.content_layout))
    }
}
