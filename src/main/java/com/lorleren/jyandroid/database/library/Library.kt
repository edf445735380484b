package com.lorleren.jyandroid.database.library

import androidx.room.Entity

/**
 * A book the account owns. metadataJson is JSON text with author, publisher, isbn,
 * publicationDate, language, format, intro (array), toc (array) and purchaseDate. The server
 * leaves accountId out; LibraryViewModel sets it before the row is stored.
 */
@Entity(tableName = "library", primaryKeys = ["accountId", "id"])
data class Library(
    var accountId: String,

    val id: String,

    val title: String,

    val coverImage: String,

    val metadataJson: String,

    val productId: String?
)
