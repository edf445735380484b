package com.lorleren.jyandroid.database.library

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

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
     * Books whose title, author, intro or contents hold the keyword, taken literally and in any
     * case, as the shop search matches products.
     */
    open fun search(accountId: String, keyword: String): List<Library> {
        val needle = keyword.lowercase(Locale.ROOT)
        return getAll(accountId).filter { book ->
            val metadata = JSONObject(book.metadataJson)
            val lists = listOf("intro", "toc").flatMap { name ->
                val array = metadata.optJSONArray(name) ?: JSONArray()
                (0 until array.length()).map { array.optString(it) }
            }
            (listOf(book.title, metadata.optString("author")) + lists).any { it.lowercase(Locale.ROOT).contains(needle) }
        }
    }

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
