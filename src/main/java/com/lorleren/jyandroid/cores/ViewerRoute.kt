/*
 * Serves files from the app's external files directory as a Spark route, mapping the request path
 * onto that directory. The handler resolves the canonical file and answers 404 unless it lies
 * within the base and is an existing regular file. It then sets the content type from the
 * extension and either streams the raw bytes or returns the content decoded as UTF-8 text.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import java.io.File
import java.util.Locale
import kotlin.text.Charsets
import spark.Request
import spark.Response
import spark.Route

internal class ViewerRoute(private val context: Context) : Route {

    override fun handle(request: Request, response: Response): Any {
        // Null when external storage is unavailable, which is reported as 500.
        val path = context.getExternalFilesDir(null)
        if (path == null) {
            response.status(500)
            return ""
        }

        // canonicalFile resolves ".." and symbolic links, so a path such as "/../x" ends up beside
        // the base and fails the next check.
        var filePath = File("$path${request.pathInfo()}").canonicalFile
        if (!isInsideBase(path, filePath)) {
            response.status(404)
            return ""
        }

        if (!filePath.exists()) {
            response.status(404)
            return ""
        }

        if (!filePath.isFile) {
            response.status(404)
            return ""
        }

        // The whole file is read into memory before either branch runs.
        val bytes = filePath.readBytes()
        val extension = filePath.extension.lowercase(Locale.ROOT)
        setContentType(response, extension)

        if (isBinaryExtension(extension)) {
            // Written straight to the underlying response stream, which use closes afterwards.
            response.raw().outputStream.use { output ->
                output.write(bytes)
                output.flush()
            }
            return response.raw()
        }

        val html = String(bytes, Charsets.UTF_8)
        response.body(html)
        return html
    }

    private fun isInsideBase(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        // Appending the separator stops a sibling such as "files2" from matching the base "files".
        return filePath == basePath || filePath.startsWith(basePath + File.separator)
    }
}
