/*
 * Room entity for saved bookmarks, holding chapter position details and a last update value for
 * each page.
 */
package com.lorleren.jyandroid.database.bookmarks

import androidx.room.Entity

/**
 * The composite key allows many pages per account and id, but only one row for each such triple.
 */
@Entity(tableName = "bookmarks", primaryKeys = ["accountId", "id", "pageIndex"])
data class Bookmarks (
        val accountId: String,

        val id: String,

        var pageIndex: String,

        var chapter: Int?,

        var section: Int?,

        var chapterName: String?,

        var lastUpdate: Int
)
