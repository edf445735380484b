package com.lorleren.jyandroid.enums

/**
 * Reader themes; code is the index into the reading page's themes (light, yellowing, gray, dark)
 * and the value Settings keeps.
 */
enum class Theme(val code: Int) {
    Light(0),
    Yellowing(1),
    Gray(2),
    Dark(3)
}
