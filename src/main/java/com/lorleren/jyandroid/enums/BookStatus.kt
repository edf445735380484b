package com.lorleren.jyandroid.enums

/**
 * Where a library book is on this device; code is what BookManager.status carries.
 */
enum class BookStatus(val code: Int) {
    InCloud(0),
    Downloading(1),
    Processing(2),
    Downloaded(3)
}
