/*
 * Gson shape of the author-page reply: envelope, config, and timeline periods of dated entries.
 */
package com.lorleren.jyandroid.protocols

/**
 * The author page's content.
 */
data class TclConfigApiResponse(
    val success: Boolean,
    val data: TclConfig?,
    val error: TclError?
)

data class TclConfig(
    val authorName: String,
    val authorPicture: String?,
    val intro: Array<String>,
    val profile: Array<String>,
    val chronology: Array<TclChronologyPeriod>
)

/**
 * A named timeline period and its entries.
 */
data class TclChronologyPeriod(
    val period: String,
    val items: Array<TclChronologyItem>
)

/**
 * One entry: year text and its content.
 */
data class TclChronologyItem(
    val year: String,
    val content: String
)
