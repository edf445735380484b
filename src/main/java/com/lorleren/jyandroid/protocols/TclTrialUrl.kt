package com.lorleren.jyandroid.protocols

/**
 * url is the trial book's zip; bookId names the folder it is read from.
 */
data class TclTrialUrl(
    val url: String,
    val bookId: String
)
