package com.lorleren.jyandroid.cores

import spark.Response

/**
 * Matching is exact and case-sensitive, so "PNG" or ".png" falls back to application/octet-stream.
 * Text types carry a UTF-8 charset; fonts and images carry none.
 */
fun setContentType(response: Response, extension: String) {
    val contentType = when (extension) {
        "js" -> "text/javascript; charset=utf-8"
        "css" -> "text/css; charset=utf-8"
        "xml" -> "application/xml; charset=utf-8"
        "xhtml" -> "application/xhtml+xml; charset=utf-8"
        "opf" -> "application/oebps-package+xml; charset=utf-8"
        "ncx" -> "application/x-dtbncx+xml; charset=utf-8"

        // 字体 MIME
        "otf" -> "font/otf"

        "ttf" -> "font/ttf"
        "woff" -> "font/woff"
        "woff2" -> "font/woff2"

        // 图片
        "png" -> "image/png"

        "jpg", "jpeg" -> "image/jpeg"
        "gif" -> "image/gif"
        "bmp" -> "image/bmp"
        "svg" -> "image/svg+xml"
        "webp" -> "image/webp"
        "html" -> "text/html; charset=utf-8"
        else -> "application/octet-stream"
    }

    response.type(contentType)
}

/**
 * Same image and font extensions as setContentType; svg counts as binary here although it is XML
 * text.
 */
fun isBinaryExtension(extension: String): Boolean {
    return extension in setOf(
        "jpg", "jpeg", "png", "gif", "bmp", "svg", "webp",
        "ttf", "otf", "woff", "woff2"
    )
}
