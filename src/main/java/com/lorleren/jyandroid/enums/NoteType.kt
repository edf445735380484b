package com.lorleren.jyandroid.enums

/**
 * value is what Notes.type stores.
 */
enum class NoteType(val value: Int) {
    Highlight(0),
    Note(1)
}
