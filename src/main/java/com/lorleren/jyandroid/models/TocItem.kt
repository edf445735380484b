package com.lorleren.jyandroid.models

/**
 * One contents entry of a book; level is its depth, 0 at the top.
 */
data class TocItem(val label: String, val href: String, val level: Int)
