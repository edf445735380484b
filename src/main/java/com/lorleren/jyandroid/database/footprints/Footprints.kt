package com.lorleren.jyandroid.database.footprints

import androidx.room.Entity

/**
 * One row per account and book: the last position (pageIndex, a CFI), the reading progress
 * (0..1, null when not yet known) and the minutes read in total.
 */
@Entity(tableName = "footprints", primaryKeys = ["accountId", "id"])
data class Footprints(
    val accountId: String,

    val id: String,

    var pageIndex: String,

    var progress: Float?,

    var readMinutes: Int,

    var lastUpdate: Int
)
