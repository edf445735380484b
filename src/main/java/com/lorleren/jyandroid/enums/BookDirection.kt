package com.lorleren.jyandroid.enums

enum class BookDirection {
    Ltr,
    Rtl;

    companion object {
        /**
         * "rtl" (the spine's page-progression-direction) gives Rtl; anything else is left to right.
         */
        fun fromString(value: String): BookDirection =
            if (value == "rtl") Rtl else Ltr
    }
}
