package com.lorleren.jyandroid.enums

/**
 * Shop sections; code is TclProductItem.section.
 */
enum class Section(val code: Int) {
    Novel(1),
    Comic(2),
    Audio(3)
}
