package com.lorleren.jyandroid.database.bookmarks

/**
 * chapter, section and chapterName may be null; pageIndex is stored as text.
 */
data class Bookmarks (
        val accountId: String,

        val id: String,

        var pageIndex: String,

        var chapter: Int?,

        var section: Int?,

        var chapterName: String?,

        var lastUpdate: Int
)
