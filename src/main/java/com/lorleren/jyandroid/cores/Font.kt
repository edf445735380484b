/*
 * Holds a font's name and family as an immutable value with data-class equality.
 */
package com.lorleren.jyandroid.cores

data class Font(val name: String, val family: String)
