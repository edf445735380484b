/*
 * A Room DAO for highlights and notes. Rows are keyed by account, book, cfiRange and type, so one
 * range can hold a highlight and a note at the same time.
 */
package com.lorleren.jyandroid.database.notes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Calls block the calling thread; the database allows them on the main thread.
 */
@Dao
interface NotesDao {
    /**
     * The book's highlights and notes, oldest first.
     */
    @Query("SELECT * FROM notes WHERE accountId = :accountId AND id = :bookId ORDER BY lastUpdate")
    fun getById(accountId: String, bookId: String): List<Notes>

    /**
     * Without a type this returns up to two rows for the range, a highlight and a note.
     */
    @Query("SELECT * FROM notes WHERE accountId = :accountId AND id = :bookId AND cfiRange = :cfiRange")
    fun getNote(accountId: String, bookId: String, cfiRange: String): List<Notes>

    /**
     * All four key columns are fixed here, so the list holds at most one row.
     */
    @Query("SELECT * FROM notes WHERE accountId = :accountId AND id = :bookId AND cfiRange = :cfiRange AND type = :type")
    fun getNote(accountId: String, bookId: String, cfiRange: String, type: Int): List<Notes>

    /**
     * Saving the same range and type again overwrites text, note and lastUpdate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(notes: Notes)

    @Query("DELETE FROM notes WHERE accountId = :accountId AND id = :bookId AND cfiRange = :cfiRange AND type = :type")
    fun delete(accountId: String, bookId: String, cfiRange: String, type: Int)
}
