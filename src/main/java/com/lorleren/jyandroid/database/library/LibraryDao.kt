package com.lorleren.jyandroid.database.library

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Calls block the calling thread; the database allows them on the main thread.
 */
@Dao
abstract class LibraryDao {
    @Query("SELECT * FROM library WHERE accountId = :accountId ORDER BY title")
    abstract fun getAll(accountId: String): List<Library>

    @Query("SELECT * FROM library WHERE accountId = :accountId AND id = :id")
    abstract fun getById(accountId: String, id: String): Library?

    /**
     * Books whose title or metadata (author, intro, contents ...) hold the keyword.
     */
    @Query("SELECT * FROM library WHERE accountId = :accountId AND (title LIKE '%' || :keyword || '%' OR metadataJson LIKE '%' || :keyword || '%') ORDER BY title")
    abstract fun search(accountId: String, keyword: String): List<Library>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addAll(library: List<Library>)

    @Query("DELETE FROM library WHERE accountId = :accountId")
    abstract fun deleteAll(accountId: String)

    /**
     * Replaces every row of the account with the given ones in one transaction.
     */
    @Transaction
    open fun replaceAll(accountId: String, library: List<Library>) {
        deleteAll(accountId)
        addAll(library)
    }
}
