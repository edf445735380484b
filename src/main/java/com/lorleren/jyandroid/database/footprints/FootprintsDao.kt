/*
 * A Room DAO for each account's reading position per book, with rows keyed by accountId and id.
 */
package com.lorleren.jyandroid.database.footprints

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Calls block the calling thread; the database allows them on the main thread.
 */
@Dao
interface FootprintsDao {
    /**
     * Returns null for a book with no stored position.
     */
    @Query("SELECT * FROM footprints WHERE accountId = :accountId AND id = :id")
    fun getById(accountId: String, id: String): Footprints?

    /**
     * Newest first.
     */
    @Query("SELECT * FROM footprints WHERE accountId = :accountId ORDER BY lastUpdate DESC")
    fun getRecentBooks(accountId: String): List<Footprints>

    /**
     * add replaces a whole existing row with the same key. update only changes a row that already
     * exists and does nothing otherwise.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(footprints: Footprints)

    @Update
    fun update(footprints: Footprints)

    /**
     * The row is matched by its primary key alone.
     */
    @Delete
    fun delete(footprints: Footprints)
}
