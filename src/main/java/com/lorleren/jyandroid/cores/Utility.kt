package com.lorleren.jyandroid.cores

import android.util.Patterns

fun isValidEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

/**
 * A random element, or null when the array is empty.
 */
fun <T> randomOne(array: Array<T>): T? = array.randomOrNull()

/**
 * Lower-case hex, two digits a byte.
 */
fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
