package com.lorleren.jyandroid.cores

import android.content.Context
import android.util.Log
import java.io.File
import java.util.Locale
import spark.Request
import spark.Response
import spark.Service

/**
 * The reader's local server on 127.0.0.1:6204: the reading page's files (ViewerRoute) and, under
 * /book/<Books|Trial>/<bookId>/<path>, the book's files decrypted by SecureBookHelper.
 */
object EpubHttpServer {
    private const val TAG = "EpubHttpServer"
    private const val PORT = 6204
    private val folders = setOf("Books", "Trial")
    private var service: Service? = null
    private var readers = 0

    /**
     * Blocks until the server listens. A call while it runs only counts one more reader.
     */
    @Synchronized
    fun start(context: Context) {
        readers++
        if (service != null) return
        val app = context.applicationContext
        service = Service.ignite().apply {
            port(PORT)
            ipAddress("127.0.0.1")
            // Spark's default handler ends the process when the port cannot be bound.
            initExceptionHandler { Log.e(TAG, "server failed to start", it) }
            get("/book/:folder/:bookId/*") { request, response -> book(app, request, response) }
            get("/*", ViewerRoute(app))
            awaitInitialization()
        }
    }

    /**
     * Stops the server when the last reader goes (a closing reader's onDestroy may come after the
     * next reader's onCreate), and blocks until the port is free again.
     */
    @Synchronized
    fun stop() {
        if (--readers > 0) return
        readers = 0
        service?.let {
            it.stop()
            it.awaitStop()
        }
        service = null
    }

    private fun book(context: Context, request: Request, response: Response): Any {
        val folder = request.params(":folder")
        val bookId = request.params(":bookId")
        val path = request.splat().firstOrNull().orEmpty()
        if (folder !in folders) {
            response.status(404)
            return ""
        }

        val bytes = SecureBookHelper.decryptSecurePath(context, bookId, path, folder)
        if (bytes == null) {
            response.status(404)
            return ""
        }

        val extension = File(path).extension.lowercase(Locale.ROOT)
        setContentType(response, extension)
        if (isBinaryExtension(extension)) {
            response.raw().outputStream.use { output ->
                output.write(bytes)
                output.flush()
            }
            return response.raw()
        }
        return String(bytes, Charsets.UTF_8)
    }
}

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
