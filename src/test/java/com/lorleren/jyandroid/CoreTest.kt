/*
 * Checks two core rules under Robolectric with a signed-in account. FootprintsManager keeps one
 * record per book holding a CFI position, progress and minutes, and orders recent books by their
 * last change. FileManager.unzip writes entries only inside the target folder. The footprint test
 * depends on call order, because progress sent before the first keepCfi has no record to change,
 * and on sleeps of over a second between writes so that the recent order is defined.
 */
package com.lorleren.jyandroid

import com.lorleren.jyandroid.cores.FileManager
import com.lorleren.jyandroid.cores.FootprintsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The rules the reading record and the book files rest on. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    @Test
    fun footprintsKeepPositionProgressMinutesAndRecentOrder() {
        val app = TestSupport.app()
        TestSupport.signIn(app)
        val footprints = FootprintsManager.getInstance(app)

        // Progress before any position is dropped: there is no record to change yet.
        footprints.updateProgress("b1", 0.5f)
        // -1.0 is the answer for a book with no record, so the earlier updateProgress left nothing
        // behind.
        assertEquals(-1.0, footprints.getReadingProgress("b1"), 0.0)

        footprints.keepCfi("b1", "epubcfi(/6/2!/4/2)")
        // A fresh record starts at progress 0, not at the 0.5 that was dropped.
        assertEquals(0.0, footprints.getReadingProgress("b1"), 0.0)
        footprints.updateProgress("b1", 0.25f)
        footprints.updateMinutes("b1", 2)
        // Minutes add up: 2 then 3 gives the 5 checked below.
        footprints.updateMinutes("b1", 3)
        // A new position replaces the CFI but keeps the progress of 0.25 and the minutes.
        footprints.keepCfi("b1", "epubcfi(/6/4!/4/2)")
        assertEquals("epubcfi(/6/4!/4/2)", footprints.getLastPosition("b1"))
        assertEquals(0.25, footprints.getReadingProgress("b1"), 1e-6)
        assertEquals(5, footprints.getItem("b1")!!.readMinutes)

        // The sleep puts b2's update time at least a second after b1's, and the recent order below
        // depends on that.
        Thread.sleep(1100)
        footprints.keepCfi("b2", "epubcfi(/6/2!/4/2)")
        assertEquals(listOf("b2", "b1"), footprints.getRecentBooks().map { it.id })
        Thread.sleep(1100)
        // Keeping a position again puts b1 back in front, so recency follows the latest keepCfi
        // rather than the record's creation.
        footprints.keepCfi("b1", "epubcfi(/6/6!/4/2)")
        assertEquals(listOf("b1", "b2"), footprints.getRecentBooks().map { it.id })
    }

    @Test
    fun unzipSkipsAnEntryThatLeavesItsFolder() {
        val dir = File(TestSupport.app().cacheDir, "unzip").apply { mkdirs() }
        val zip = File(dir, "book.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            for ((name, text) in listOf("META-INF/container.xml" to "<container/>", "../outside.txt" to "escape")) {
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
        FileManager.unzip(zip.path, File(dir, "Books/b1").path)
        assertEquals("<container/>", File(dir, "Books/b1/META-INF/container.xml").readText())
        assertFalse(File(dir, "Books/outside.txt").exists())
        // Books holds only b1, so nothing was written beside it.
        assertTrue(File(dir, "Books").list()!!.contentEquals(arrayOf("b1")))
    }
}
