/*
 * Provides file helpers for book storage: reading a file as text, a stream or bytes, overwriting a
 * file with bytes, and extracting a zip archive into a folder. The static helpers take plain paths
 * and need no Context. An instance uses its Context only to find the external "Books" folder,
 * which getBookStatus checks for a book's container.xml to tell a downloaded book from one still
 * in the cloud.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import android.util.Log
import com.lorleren.jyandroid.enums.BookStatus
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

class FileManager(private val context: Context) {
    /**
     * getExternalFilesDir returns null when external storage is unavailable, which is why
     * getBookStatus checks for null.
     */
    val bookFolder = context.getExternalFilesDir("Books")

    companion object {
        fun readPlainTextFile(filePath: String): String = File(filePath).bufferedReader().use { it.readText() }

        fun readFileToStream(filePath: String): InputStream {
            val file = File(filePath)
            return file.inputStream().buffered()
        }

        fun readFile(filePath: String): ByteArray {
            val file = File(filePath)
            val fileData = file.readBytes()
            val inputStream = BufferedInputStream(FileInputStream(file))
            inputStream.read(fileData) // 读取文件数据
            inputStream.close() // 关闭输入流
            return fileData
        }

        fun saveFile(fileData: ByteArray, path: String) {
            // The false argument truncates any existing file, so the file ends up holding exactly
            // fileData.
            val outputStream = BufferedOutputStream(FileOutputStream(File(path), false))
            try {
                outputStream.write(fileData) // 写入文件数据
                outputStream.flush()
            } finally {
                outputStream.close() // 关闭输出流
            }
        }

        private const val BUFFER_SIZE = 4096

        fun unzip(zipFile: String?, location: String) {
            var loc = location
            try {
                // The trailing separator lets loc + entry name form a child path by plain string
                // concatenation.
                if (!loc.endsWith(File.separator)) {
                    loc = loc + File.separator
                }
                val unzipLocation = File(loc)
                if (!unzipLocation.isDirectory) {
                    unzipLocation.mkdirs()
                }
                val canonicalLocationFile = unzipLocation.canonicalFile
                // The separator at the end stops a sibling such as /x/Books2 from passing as a
                // child of /x/Books.
                val canonicalBasePath = canonicalLocationFile.path + File.separator
                ZipInputStream(BufferedInputStream(FileInputStream(zipFile), BUFFER_SIZE)).use {
                    while (true) {
                        val ze = it.nextEntry ?: break
                        val unzipFile = File(loc + ze.name)
                        val canonicalFilePath = unzipFile.canonicalPath
                        // An entry whose canonical path falls outside the target is skipped
                        // silently. For example, with target /x/Books/abc, the entry "../evil"
                        // resolves to /x/Books/evil, which does not start with /x/Books/abc/.
                        if (canonicalFilePath == canonicalLocationFile.path || canonicalFilePath.startsWith(canonicalBasePath)) {
                            if (ze.isDirectory) {
                                if (!unzipFile.isDirectory) {
                                    unzipFile.mkdirs()
                                }
                            } else {
                                val parentFile = unzipFile.parentFile
                                if (parentFile != null && !parentFile.isDirectory) {
                                    parentFile.mkdirs()
                                }
                                BufferedOutputStream(FileOutputStream(unzipFile, false), BUFFER_SIZE).use { unzipOutputStream ->
                                    val buffer = ByteArray(BUFFER_SIZE)
                                    while (true) {
                                        // The zip stream returns -1 at the end of the current
                                        // entry, not the end of the archive, so this loop copies
                                        // exactly one entry.
                                        val count = it.read(buffer, 0, BUFFER_SIZE)
                                        if (count == -1) {
                                            break
                                        }
                                        unzipOutputStream.write(buffer, 0, count)
                                    }
                                }
                            }
                        }
                        it.closeEntry()
                    } // End while
                }
            } catch (e: Exception) {
                Log.e("ERROR", "Unzip exception", e)
                // Errors are logged and not rethrown. File.delete removes loc only when it is a
                // file or an empty directory.
                File(loc).delete()
            }

        }
    }

    /**
     * Returns Downloaded only when Books/<bookId>/META-INF/container.xml exists. A book kept only
     * under Trial, or a null bookFolder, gives InCloud.
     */
    fun getBookStatus(bookId: String): BookStatus {
        val bookStatus: BookStatus = BookStatus.InCloud
        if (bookFolder != null) {
            if (File("${bookFolder.path}/$bookId/META-INF/container.xml").exists()) {
                return BookStatus.Downloaded
            }
        }
        return bookStatus
    }
}
