/*
 * Encrypts a stored book's folder in place with a new AES key and IV, and returns single files of
 * it as plain bytes. encryptBook saves the key through BookKeychain, encrypts the files that
 * getAllFilesToEncrypt returns, and writes the IV as Base64 into the marker file last. isSecure
 * only checks that the marker file exists. decryptSecurePath needs both the saved key and that IV
 * to read an encrypted book. If any step of encryptBook fails, it deletes the key and tries to
 * decrypt the files it already changed.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import android.util.Base64
import android.util.Log
import java.io.File

object SecureBookHelper {

    private const val TAG = "SecureBookHelper"
    const val SECURE_FILE_NAME = ".book.iv"

    /**
     * Returns false when getExternalFilesDir gives null, for example when external storage is not
     * available.
     */
    fun isSecure(context: Context, bookId: String, folderName: String = "Books"): Boolean {
        val rootDir = context.getExternalFilesDir(folderName) ?: return false
        val ivFile = File(rootDir, "$bookId/$SECURE_FILE_NAME")
        return ivFile.exists()
    }

    fun encryptBook(context: Context, bookId: String, folderName: String = "Books"): Boolean {
        // create key
        val key = BookKeychain.generateAES256Key() ?: return false
        val iv = BookKeychain.generateIV() ?: return false

        // The key is saved before any file changes, so a failure here leaves the book untouched.
        if (!BookKeychain.saveKey(context, bookId, key)) {
            Log.e(TAG, "failed to store key for $bookId")
            return false
        }

        val rootDir = context.getExternalFilesDir(folderName)
        val bookDir = File(rootDir, bookId)

        if (!bookDir.exists()) {
            BookKeychain.deleteKey(context, bookId)
            return false
        }

        // An empty folder gives an empty list, so no file is encrypted, but the IV is still
        // written and the book then counts as secure.
        val filesToEncrypt = getAllFilesToEncrypt(bookDir)
        if (filesToEncrypt == null) {
            BookKeychain.deleteKey(context, bookId)
            return false
        }

        for ((index, file) in filesToEncrypt.withIndex()) {
            val success = Security.encryptFileChunked(file, file, key, iv)
            if (!success) {
                Log.e(TAG, "encrypt failed: ${file.path}")
                // The files already encrypted are decrypted again before the key goes, so the book
                // stays plain for the next try.
                filesToEncrypt.take(index).forEach { Security.decryptFileChunked(it, it, key, iv) }
                BookKeychain.deleteKey(context, bookId)
                return false
            }
        }

        val secureFile = File(bookDir, SECURE_FILE_NAME)
        // Writing the marker last means isSecure turns true only after every file is encrypted. If
        // the write throws, every file is decrypted again with the same key and IV.
        return try {
            val ivBase64 = Base64.encodeToString(iv, Base64.NO_WRAP)
            secureFile.writeText(ivBase64)
            true
        } catch (e: Exception) {
            Log.e(TAG, "save iv failed for $bookId", e)
            filesToEncrypt.forEach { Security.decryptFileChunked(it, it, key, iv) }
            BookKeychain.deleteKey(context, bookId)
            false
        }
    }


    fun decryptSecurePath(context: Context, bookId: String, relativePath: String, folderName: String = "Books"): ByteArray? {
        val rootDir = context.getExternalFilesDir(folderName) ?: return null
        val targetFile = File(rootDir, "$bookId/$relativePath")

        if (!targetFile.exists() || !targetFile.isFile) {
            return null
        }

        // container.xml is never encrypted
        if (relativePath == "META-INF/container.xml") {
            return targetFile.readBytes()
        }

        // A book without the marker is returned as it is stored, so books that were never
        // encrypted stay readable.
        if (!isSecure(context, bookId, folderName)) {
            return targetFile.readBytes()
        }

        val key = BookKeychain.loadKey(context, bookId) ?: return null

        val secureFile = File(rootDir, "$bookId/$SECURE_FILE_NAME")
        if (!secureFile.exists()) return null
        val iv = try {
            Base64.decode(secureFile.readText(), Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e(TAG, "read iv failed for $bookId", e)
            return null
        }

        return Security.decryptFileToMemory(targetFile, key, iv)
    }


    /**
     * Returns null when the folder is missing. Otherwise it returns every regular file, walked
     * top-down, except the container file and the IV marker.
     */
    private fun getAllFilesToEncrypt(directory: File): List<File>? {
        if (!directory.exists() || !directory.isDirectory) return null

        val files = mutableListOf<File>()
        val rootPath = directory.absolutePath

        directory.walkTopDown().forEach { file ->
            if (file.isFile) {
                // For example, /x/Books/b1/META-INF/container.xml becomes META-INF/container.xml,
                // which matches the exempt path that decryptSecurePath also skips.
                val relativePath = file.absolutePath.removePrefix("$rootPath/")
                if (relativePath != "META-INF/container.xml" && file.name != SECURE_FILE_NAME) {
                    files.add(file)
                }
            }
        }
        return files
    }

}
