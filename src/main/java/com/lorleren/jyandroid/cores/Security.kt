/*
 * Holds the crypto helpers for books: a digest of a string, the unwrapping of a token's key and
 * IV, and whole-file AES encryption and decryption. decryptToken decrypts the token's Base64 key
 * and IV with the built-in publish key and IV, then returns them as a SecretKey for decryptFile.
 * The chunked methods use AES/CBC with PKCS5 padding and stream CHUNK_SIZE buffers. When source
 * and destination are the same path, they write a sibling .tmp file and replace the source only
 * after the stream has closed. decryptFileToMemory returns the plain bytes without writing them to
 * disk.
 */
package com.lorleren.jyandroid.cores

import android.util.Base64
import android.util.Log
import com.lorleren.jyandroid.protocols.TclToken
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Security {
    private const val TAG = "Security"
    private const val PUBLISH_KEY = "REPLACE_WITH_PUBLISH_KEY"
    private const val PUBLISH_IV = "REPLACE_WITH_PUBLISH_IV"
    /**
     * This is the read buffer size for the chunked and in-memory methods. It sets only the size of
     * each I/O step, not the cipher block size.
     */
    private const val CHUNK_SIZE = 64 * 1024

    fun sha256(data: String): String {
        val digest = MessageDigest.getInstance("SHA256")
        // Kotlin's toByteArray uses UTF-8 by default, so the same text always gives the same
        // digest.
        val hash = digest.digest(data.toByteArray())

        return toHex(hash)
    }

    /**
     * Exceptions from Base64 decoding or from the cipher are not caught here and reach the caller.
     */
    fun decryptToken(token: TclToken): SecretKey {
        val publishKey = Base64.decode(PUBLISH_KEY, 0)
        val publishIv = Base64.decode(PUBLISH_IV, 0)
        val secret = SecretKey(
            SecretKeySpec(publishKey, 0, publishKey.size, "AES"),
            IvParameterSpec(publishIv, 0, publishIv.size)
        )

        val key = Base64.decode(token.key, 0)
        // NoPadding requires the decoded key field to be a whole number of 16-byte blocks, or
        // doFinal throws. The decrypted length becomes the AES key length.
        val dkey = decrypt(key, secret)
        val iv = Base64.decode(token.iv, 0)
        // The token's IV is also stored encrypted under the publish key and IV, so it is decrypted
        // before use.
        val div = decrypt(iv, secret)

        return SecretKey(SecretKeySpec(dkey, 0, dkey.size, "AES"), IvParameterSpec(div, 0, div.size))
    }

    /**
     * With NoPadding the output has exactly the same length as the input, so any padding bytes
     * stay in the file. The file is decrypted into a .tmp sibling first.
     */
    fun decryptFile(file: File, secret: SecretKey) {
        val tmp = File(file.parentFile, file.name + ".tmp")

        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secret.key, secret.iv)
        BufferedInputStream(FileInputStream(file)).use { inStream ->
            BufferedOutputStream(FileOutputStream(tmp)).use { out ->
                CipherOutputStream(out, cipher).use { cout ->
                    val buff = ByteArray(1024)
                    while (true) {
                        val len = inStream.read(buff)
                        if (len < 0) {
                            break
                        }
                        cout.write(buff, 0, len)
                    }
                }
            }
        }

        // The original is removed before renameTo so the temp file can take its name.
        if (file.exists()) {
            file.delete()
        }
        tmp.renameTo(file)

    }

    private fun decrypt(data: ByteArray, secret: SecretKey): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secret.key, secret.iv)

        return cipher.doFinal(data)
    }

    fun encryptFileChunked(
        sourceFile: File,
        destinationFile: File,
        key: ByteArray,
        iv: ByteArray
    ): Boolean {
        // A missing source returns false before any temp file is created.
        if (!sourceFile.exists()) return false

        // 如果原地加密，先输出到临时文件，再替换原文件
        val inPlace = sourceFile.absolutePath == destinationFile.absolutePath
        val outputFile =
            if (inPlace) File(sourceFile.parent, sourceFile.name + ".tmp") else destinationFile

        return try {
            val secretKey = SecretKeySpec(key, "AES")
            val ivParameterSpec = IvParameterSpec(iv)
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes. For example,
            // 100 bytes become 112, and 32 bytes become 48.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)

            BufferedInputStream(FileInputStream(sourceFile)).use { input ->
                BufferedOutputStream(FileOutputStream(outputFile)).use { output ->
                    CipherOutputStream(output, cipher).use { cipherStream ->
                        val buffer = ByteArray(CHUNK_SIZE)
                        var bytesRead: Int
                        while (input.read(buffer).also { bytesRead = it } >= 0) {
                            cipherStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
            }

            // 完成后替换原文件
            if (inPlace) {
                sourceFile.delete()
                outputFile.renameTo(destinationFile)
            }
            true
        } catch (e: Exception) {
            Log.e(TAG, "encryptFileChunked failed: ${sourceFile.path}", e)
            // In place, the source is deleted only after the stream succeeds, so only the partial
            // temp file needs removing.
            if (inPlace && outputFile.exists()) outputFile.delete()
            false
        }
    }

    /**
     * The whole plaintext is held in memory. A missing file, or any exception while decrypting or
     * reading, gives null.
     */
    fun decryptFileToMemory(file: File, key: ByteArray, iv: ByteArray): ByteArray? {
        if (!file.exists()) return null
        return try {
            val secretKey = SecretKeySpec(key, "AES")
            val ivParameterSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

            val out = ByteArrayOutputStream()
            BufferedInputStream(FileInputStream(file)).use { input ->
                CipherInputStream(input, cipher).use { cipherStream ->
                    val buffer = ByteArray(CHUNK_SIZE)
                    var bytesRead: Int
                    while (cipherStream.read(buffer).also { bytesRead = it } >= 0) {
                        out.write(buffer, 0, bytesRead)
                    }
                }
            }
            out.toByteArray()
        } catch (e: Exception) {
            Log.e(TAG, "decryptFileToMemory failed: ${file.path}", e)
            null
        }
    }

    /**
     * This follows the same temp-file and replace steps as encryptFileChunked. The cipher wraps
     * the input here, and plain bytes are written out.
     */
    fun decryptFileChunked(
        sourceFile: File,
        destinationFile: File,
        key: ByteArray,
        iv: ByteArray
    ): Boolean {
        if (!sourceFile.exists()) return false

        val inPlace = sourceFile.absolutePath == destinationFile.absolutePath
        val outputFile =
            if (inPlace) File(sourceFile.parent, sourceFile.name + ".tmp") else destinationFile

        return try {
            val secretKey = SecretKeySpec(key, "AES")
            val ivParameterSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

            BufferedInputStream(FileInputStream(sourceFile)).use { input ->
                CipherInputStream(input, cipher).use { cipherStream ->
                    BufferedOutputStream(FileOutputStream(outputFile)).use { output ->
                        val buffer = ByteArray(CHUNK_SIZE)
                        var bytesRead: Int
                        while (cipherStream.read(buffer).also { bytesRead = it } >= 0) {
                            output.write(buffer, 0, bytesRead)
                        }
                    }
                }
            }

            if (inPlace) {
                sourceFile.delete()
                outputFile.renameTo(destinationFile)
            }
            true
        } catch (e: Exception) {
            Log.e(TAG, "decryptFileChunked failed: ${sourceFile.path}", e)
            // A failed rollback leaves the encrypted source in place. Callers in SecureBookHelper
            // ignore the false result.
            if (inPlace && outputFile.exists()) outputFile.delete()
            false
        }
    }

}
