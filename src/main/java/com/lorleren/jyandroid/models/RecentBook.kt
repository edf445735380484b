package com.lorleren.jyandroid.models

import com.lorleren.jyandroid.database.library.Library

/**
 * A library book with its reading progress (0..1).
 */
data class RecentBook(val book: Library, val progress: Float)
