/*
 * Creator record whose author name the server may omit.
 */
package com.lorleren.jyandroid.protocols

data class TclCreator(
    val author: String?
)
