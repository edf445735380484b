package com.lorleren.jyandroid.protocols

import com.lorleren.jyandroid.database.library.Library

/**
 * The rows come without accountId; LibraryViewModel sets it.
 */
data class TclLibraryApiResponse(
    val success: Boolean,
    val data: Array<Library>?,
    val error: TclError?
)
