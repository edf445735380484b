package com.lorleren.jyandroid.protocols

/**
 * status is a TclStatusCode code.
 */
data class TclError(
    val status: Int,
    val message: String?
)
