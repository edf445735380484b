/*
 * Exercises the library tab of MainActivity under Robolectric for a signed-in account whose books
 * come from TestSupport.own. It covers the grid rows, the per-row popup and which items it shows
 * for each book state, the recent-books strip, switching sections, pull-to-refresh and a failed
 * download through BookManager. Rows are found by title once laid out, and each row's status text
 * is the sign that a popup action has finished. A book counts as downloaded by the files in its
 * folder under the Books external folder, so placeDownloaded sets one up without a network
 * download.
 */
package com.lorleren.jyandroid

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorleren.jyandroid.adapters.LibraryAdapter
import com.lorleren.jyandroid.cores.BookManager
import com.lorleren.jyandroid.cores.FootprintsManager
import com.lorleren.jyandroid.cores.SecureBookHelper
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.enums.BookStatus
import com.lorleren.jyandroid.fragments.LibraryFragment
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private lateinit var app: JinyongApplication
    private lateinit var accountId: String

    @Before
    fun setUp() {
        app = TestSupport.app()
        accountId = TestSupport.signIn(app)
    }

    private fun openLibrary(): MainActivity {
        // setup() takes the activity through create, start and resume before the library tab is
        // clicked.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_menu_library).performClick()
        // Waits until the library fragment is the primary navigation fragment of the nav host.
        assertTrue(TestSupport.waitFor { currentFragment(activity) is LibraryFragment })
        return activity
    }

    /**
     * Same lookup as the MainActivity extension in HomeShopTest; null before navigation settles.
     */
    private fun currentFragment(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * The cast throws if main_nav_host_fragment holds anything other than a NavHostFragment.
     */
    private fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    private fun grid(activity: MainActivity) = activity.findViewById<GridView>(R.id.book_list_grid)

    /** The grid's row showing [title], once laid out. */
    private fun row(activity: MainActivity, title: String): View {
        var found: View? = null
        assertTrue(TestSupport.waitFor {
            val grid = grid(activity)
            // Grid children are only the cells laid out so far, so the search repeats until a cell
            // with the title appears.
            found = (0 until grid.childCount).map { grid.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.book_title).text == title }
            found != null
        })
        return found!!
    }

    private fun statusText(row: View) = row.findViewById<TextView>(R.id.book_status).text.toString()

    private fun openPopup(row: View): PopupMenu {
        row.findViewById<View>(R.id.library_more_image).performClick()
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    /**
     * Only visible items count, because the popup hides the entries that do not fit the book's
     * state.
     */
    private fun PopupMenu.visibleItems() =
        (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }.toSet()

    private fun PopupMenu.choose(itemId: Int) {
        // Fails if the item is hidden, so each choice also checks that the popup offers it.
        assertTrue(menu.findItem(itemId).isVisible)
        shadowOf(this).onMenuItemClickListener.onMenuItemClick(menu.findItem(itemId))
    }

    private fun bookFolder(bookId: String) = File(app.getExternalFilesDir("Books"), bookId)

    /** A book counts as downloaded once its container.xml is in place. */
    private fun placeDownloaded(bookId: String) {
        // A plain container.xml with no chapters or secure file is enough for the book to count as
        // downloaded.
        File(bookFolder(bookId), "META-INF").mkdirs()
        File(bookFolder(bookId), "META-INF/container.xml").writeText("<container/>")
    }

    /**
     * Titles come from the library DAO, so tests need not hard-code them; this throws if the book
     * is not owned.
     */
    private fun title(bookId: String) = app.database.libraryDao().getById(accountId, bookId)!!.title

    @Test
    fun popupDownloadsReadsMarksAndRemovesABook() {
        TestSupport.own(app, accountId, "p101")
        val activity = openLibrary()
        val title = title("b101")
        var row = row(activity, title)
        // An owned book that is not downloaded starts in the cloud state.
        assertEquals(app.getString(R.string.in_cloud_status), statusText(row))

        var popup = openPopup(row)
        // An in-cloud book offers only detail and download.
        assertEquals(setOf(R.id.library_popup_detail, R.id.library_popup_download), popup.visibleItems())
        popup.choose(R.id.library_popup_download)
        // waitFor(30) covers the download and the unpacking; the status turns to unread once both
        // are done.
        assertTrue(TestSupport.waitFor(30) { statusText(row) == app.getString(R.string.unread_status) })

        // Unpacked under Books/<id>, every file but container.xml encrypted with the iv beside them.
        assertTrue(File(bookFolder("b101"), SecureBookHelper.SECURE_FILE_NAME).exists())
        val chapter = File(bookFolder("b101"), "OEBPS/chapter1.xhtml")
        // The chapter's bytes on disk are not readable XHTML, while decryptSecurePath gives back
        // the markup.
        assertFalse(chapter.readText().contains("<html"))
        assertTrue(String(SecureBookHelper.decryptSecurePath(app, "b101", "OEBPS/chapter1.xhtml")!!).contains("<html"))

        popup = openPopup(row)
        // A downloaded, unread book offers read, remove download and mark as read besides detail.
        assertEquals(
            setOf(R.id.library_popup_detail, R.id.library_popup_read, R.id.library_popup_remove_download, R.id.library_popup_mark_readed),
            popup.visibleItems()
        )
        popup.choose(R.id.library_popup_read)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EpubViewerActivity::class.java.name, started.component!!.className)
        assertEquals("b101", started.getStringExtra(EpubViewerActivity.BOOK_ID))
        // A library book opens in complete mode.
        assertTrue(started.getBooleanExtra(EpubViewerActivity.COMPLETE_MODE, false))

        openPopup(row).choose(R.id.library_popup_mark_readed)
        // Marking the book as read sets the completed status, and the popup then swaps mark as
        // read for mark unread.
        assertTrue(TestSupport.waitFor { statusText(row) == app.getString(R.string.read_completed_status) })
        popup = openPopup(row)
        assertTrue(R.id.library_popup_mark_unread in popup.visibleItems())
        assertFalse(R.id.library_popup_mark_readed in popup.visibleItems())
        popup.choose(R.id.library_popup_mark_unread)
        // Mark unread brings the unread status back.
        assertTrue(TestSupport.waitFor { statusText(row) == app.getString(R.string.unread_status) })

        openPopup(row).choose(R.id.library_popup_remove_download)
        // Removing the download deletes the book folder and returns the book to the cloud state.
        assertTrue(TestSupport.waitFor { statusText(row) == app.getString(R.string.in_cloud_status) })
        assertFalse(bookFolder("b101").exists())

        openPopup(row).choose(R.id.library_popup_detail)
        assertTrue(TestSupport.waitFor { navController(activity).currentDestination?.id == R.id.detailFragment })
        val args = navController(activity).currentBackStackEntry!!.arguments!!
        assertEquals("b101", args.getString("id"))
        // Library detail opens with the book id and isProduct false, while shop detail uses
        // product ids.
        assertFalse(args.getBoolean("isProduct"))
    }

    @Test
    fun recentBooksShowTheNewestThreeAndOpenTheReader() {
        // Owning p101 to p104 gives the library b101 to b104.
        TestSupport.own(app, accountId, "p101", "p102", "p103", "p104")
        val footprints = FootprintsManager.getInstance(app)
        val dao = app.database.footprintsDao()
        // Oldest first (times a second apart); b106 is not in the library (a trial) and stays out.
        listOf("b101", "b102", "b106", "b103", "b104").forEachIndexed { i, bookId ->
            footprints.keepCfi(bookId, "epubcfi(/6/2)")
            footprints.updateProgress(bookId, 0.25F)
            // lastUpdate is set to a base plus the index, one apart, so the order is exact
            // whatever the clock did between writes.
            dao.update(dao.getById(accountId, bookId)!!.apply { lastUpdate = 1_700_000_000 + i })
        }

        val activity = openLibrary()
        val recycler = activity.findViewById<RecyclerView>(R.id.recent_book_recycler)
        assertEquals(View.VISIBLE, recycler.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recent_book_not_found).visibility)
        // Five footprints exist, but b106 has no library entry; of the four owned books the newest
        // three remain, b104, b103 and b102.
        assertTrue(TestSupport.waitFor { recycler.childCount == 3 })
        val titles = (0 until 3).map { recycler.getChildAt(it).findViewById<TextView>(R.id.recent_book_title).text }
        assertEquals(listOf(title("b104"), title("b103"), title("b102")), titles)
        // A progress of 0.25 shows as 25%.
        assertEquals("25%", recycler.getChildAt(0).findViewById<TextView>(R.id.recent_progress_text).text.toString())

        // The second row is b103, so its read button opens b103.
        recycler.getChildAt(1).findViewById<View>(R.id.recent_read_button).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EpubViewerActivity::class.java.name, started.component!!.className)
        assertEquals("b103", started.getStringExtra(EpubViewerActivity.BOOK_ID))
        // Books read from the recent strip open in complete mode.
        assertTrue(started.getBooleanExtra(EpubViewerActivity.COMPLETE_MODE, false))
    }

    @Test
    fun noRecentBooksShowTheNotFoundRow() {
        TestSupport.own(app, accountId, "p101")
        val activity = openLibrary()
        // Owned but never read: with no footprints, the not-found row takes the place of the list.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recent_book_recycler).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recent_book_not_found).visibility)
    }

    @Test
    fun sectionBarSwitchesBetweenAllAndDownloadedBooks() {
        TestSupport.own(app, accountId, "p101", "p102")
        // Only b102 has a container.xml, so the downloaded section holds b102 alone.
        placeDownloaded("b102")
        val activity = openLibrary()
        assertTrue(TestSupport.waitFor { grid(activity).adapter?.count == 2 })

        val sections = activity.findViewById<ViewGroup>(R.id.section_layout)
        // Child 1 of the section bar is the downloaded section and child 0 is all books.
        sections.getChildAt(1).performClick()
        assertTrue(TestSupport.waitFor { grid(activity).adapter.count == 1 })
        assertEquals("b102", (grid(activity).adapter.getItem(0) as Library).id)

        sections.getChildAt(0).performClick()
        assertTrue(TestSupport.waitFor { grid(activity).adapter.count == 2 })
    }

    @Test
    fun emptyLibraryOffersTheShopAndPullToRefreshBringsNewBooks() {
        var activity = openLibrary()
        // With nothing owned, the go-shop button shows and leads to the shop.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.go_shop_button).visibility)
        activity.findViewById<View>(R.id.go_shop_button).performClick()
        assertTrue(TestSupport.waitFor { navController(activity).currentDestination?.id == R.id.shopFragment })

        activity.findViewById<View>(R.id.tab_menu_library).performClick()
        assertTrue(TestSupport.waitFor { currentFragment(activity) is LibraryFragment })
        // Bought elsewhere: only the server knows it until the user pulls the list down.
        runBlocking {
            // Records a purchase on the server directly, so the local library does not know b103
            // yet.
            TclProtocolApi.retrofitService.purchase(accountId, "order-p103", "token", "p103", System.currentTimeMillis())
        }
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.library_swipe_refresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // The flag is set first, as a pull would set it, so the check below shows that the refresh
        // clears it.
        swipe.isRefreshing = true
        // The private listener read by reflection is called the way a pull would call it.
        listener.onRefresh()
        assertTrue(TestSupport.waitFor { grid(activity).adapter?.count == 1 })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.go_shop_button).visibility)
        // Once the refresh ends, the go-shop button is hidden and the flag is cleared.
        assertFalse(swipe.isRefreshing)
        row(activity, title("b103"))
    }

    @Test
    fun readingStatusTextFollowsTheReadingProgress() {
        TestSupport.own(app, accountId, "p101", "p102", "p103")
        listOf("b101", "b102", "b103").forEach { placeDownloaded(it) }
        val footprints = FootprintsManager.getInstance(app)
        footprints.keepCfi("b102", "epubcfi(/6/4)")
        // A progress of 0.456 shows as 46 followed by the reading status text: 45.6 is rounded,
        // not truncated.
        footprints.updateProgress("b102", 0.456F)
        footprints.keepCfi("b103", "epubcfi(/6/8)")
        // A progress of exactly 1 counts as read to completion.
        footprints.updateProgress("b103", 1F)

        val activity = openLibrary()
        // b101 is downloaded but has no footprint, so it shows as unread.
        assertEquals(app.getString(R.string.unread_status), statusText(row(activity, title("b101"))))
        assertEquals("46" + app.getString(R.string.reading_status), statusText(row(activity, title("b102"))))
        assertEquals(app.getString(R.string.read_completed_status), statusText(row(activity, title("b103"))))

        // Part read offers both marks.
        val popup = openPopup(row(activity, title("b102")))
        // A partly read book offers both marks.
        assertTrue(popup.visibleItems().containsAll(listOf(R.id.library_popup_mark_readed, R.id.library_popup_mark_unread)))

        // Observers cleared and the same row bound again still follow its book.
        val adapter = grid(activity).adapter as LibraryAdapter
        // clearObservers drops what the rows were watching. Binding b101's row again through
        // getView must attach a new observer, which shows in the status update below.
        adapter.clearObservers()
        val row = row(activity, title("b101"))
        // The existing row is passed as the convertView, so the adapter binds that same view again
        // for b101.
        adapter.getView((0 until adapter.count).first { adapter.getItem(it).id == "b101" }, row, grid(activity))
        openPopup(row).choose(R.id.library_popup_mark_readed)
        assertTrue(TestSupport.waitFor { statusText(row) == app.getString(R.string.read_completed_status) })
    }

    @Test
    fun failedDownloadGoesBackToTheCloud() {
        // b105 is not the account's: the server refuses access.
        val book = Library(accountId, "b105", "x", "", "{}", "p105")
        val manager = BookManager(book, app)
        manager.refresh()
        var completed = false
        manager.download { completed = true }
        // Right after the call the status is already Downloading, before the failure comes back.
        assertEquals(BookStatus.Downloading.code, manager.status.value)
        assertTrue(TestSupport.waitFor { completed })
        // The completion callback runs on failure as well, and the status returns to InCloud with
        // no book folder left behind.
        assertEquals(BookStatus.InCloud.code, manager.status.value)
        assertFalse(bookFolder("b105").exists())
    }
}
