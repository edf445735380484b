package com.lorleren.jyandroid.database.notes

import androidx.room.Entity

/**
 * A highlight or a note (type is a NoteType value) on the range cfiRange of the book id; note is
 * null for a highlight.
 */
@Entity(tableName = "notes", primaryKeys = ["accountId", "id", "cfiRange", "type"])
data class Notes(
    val accountId: String,

    val id: String,

    val type: Int,

    val cfiRange: String,

    val text: String,

    val note: String?,

    val lastUpdate: Int
)
