/*
 * One catalog product as returned inside the product reply envelopes; every field is mutable and
 * the nullable ones may come back null.
 */
package com.lorleren.jyandroid.protocols

/**
 * Because books, intro and toc are arrays, the generated equals and hashCode compare them by
 * reference, not by content.
 */
data class TclProductItem(
    var id: String,
    var title: String,
    var section: Int,
    var order: Int,
    var prettyTag: String?,
    var darkTag: String?,
    var isPackage: Boolean?,
    var books: Array<String>?,
    var creationTimestamp: Int,
    var coverImage: String,
    var creators: TclCreator?,
    var publisher: String?,
    var isbn: String?,
    var intro: Array<String>?,
    var publicationDate: String?,
    var toc: Array<String>?,
    var representativeBook: String
)
