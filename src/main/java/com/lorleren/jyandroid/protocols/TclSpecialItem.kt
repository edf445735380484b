package com.lorleren.jyandroid.protocols

/**
 * A titled list of products shown on the home screen.
 */
data class TclSpecialItem(
    val title: String,
    val products: Array<TclProductItem>
)
