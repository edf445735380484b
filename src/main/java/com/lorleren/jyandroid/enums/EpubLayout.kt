package com.lorleren.jyandroid.enums

enum class EpubLayout {
    Reflowable,
    FixedLayout;

    companion object {
        /**
         * "pre-paginated" (the EPUB rendition:layout of fixed-layout books) gives FixedLayout;
         * anything else is reflowable.
         */
        fun fromString(value: String): EpubLayout =
            if (value == "pre-paginated") FixedLayout else Reflowable
    }
}
