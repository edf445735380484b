/*
 * A Room DAO for one account's bookmarks in a book, where pageIndex picks out a single bookmark.
 */
package com.lorleren.jyandroid.database.bookmarks

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Calls block the calling thread; the database allows them on the main thread.
 */
@Dao
interface BookmarksDao {
    /**
     * Lists the book's bookmarks in reading order by chapter and section, and by lastUpdate within
     * a section.
     */
    @Query("SELECT * FROM bookmarks WHERE accountId = :accountId AND id = :bookId ORDER BY chapter, section, lastUpdate")
    fun getById(accountId: String, bookId: String): List<Bookmarks>

    /**
     * Returns null when no bookmark is stored at that page.
     */
    @Query("SELECT * FROM bookmarks WHERE accountId = :accountId AND id = :bookId AND pageIndex = :pageIndex")
    fun getBookmark(accountId: String, bookId: String, pageIndex: String): Bookmarks?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(bookmarks: Bookmarks)

    /**
     * Does nothing when no row matches.
     */
    @Query("DELETE FROM bookmarks WHERE accountId = :accountId AND id = :bookId AND pageIndex = :pageIndex")
    fun delete(accountId: String, bookId: String, pageIndex: String)
}
