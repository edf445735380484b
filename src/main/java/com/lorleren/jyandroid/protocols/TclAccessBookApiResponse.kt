package com.lorleren.jyandroid.protocols

data class TclAccessBookApiResponse(
    val success: Boolean,
    val data: TclAccessBook?,
    val error: TclError?
)

/**
 * url is the book's zip; token is present when the zip is encrypted.
 */
data class TclAccessBook(
    val url: String,
    val token: TclToken?
)
