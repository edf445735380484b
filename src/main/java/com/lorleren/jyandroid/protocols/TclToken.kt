package com.lorleren.jyandroid.protocols

/**
 * Base64 of the encrypted key and IV of a book file; Security.decryptToken opens them.
 */
data class TclToken(
    val key: String,
    val iv: String
)
