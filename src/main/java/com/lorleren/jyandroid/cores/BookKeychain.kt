/*
 * Creates and holds per-book AES-256 keys. Keys are saved under the book id in private shared
 * preferences as Base64 without line breaks, and are loaded back or deleted by the same id.
 * Generation and loading return null instead of throwing when they fail.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import android.util.Base64
import android.util.Log
import java.security.SecureRandom
import javax.crypto.KeyGenerator

/**
 * Keeps one AES-256 key per book on this device, Base64 in the app's private preferences.
 */
object BookKeychain {
    private const val TAG = "BookKeychain"
    private const val PREFS_NAME = "book_keychain"
    /**
     * 16 bytes, the AES block size.
     */
    private const val IV_LENGTH = 16

    /**
     * Returns the raw 32 bytes of a new key, or null if the key generator fails.
     */
    fun generateAES256Key(): ByteArray? =
        try {
            KeyGenerator.getInstance("AES").run {
                init(256)
                generateKey().encoded
            }
        } catch (e: Exception) {
            Log.e(TAG, "generate key failed", e)
            null
        }

    /**
     * Fills 16 bytes from SecureRandom.
     */
    fun generateIV(): ByteArray? =
        try {
            ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        } catch (e: Exception) {
            Log.e(TAG, "generate iv failed", e)
            null
        }

    /**
     * Written at once (commit), so the key is on disk before the book is encrypted with it.
     */
    fun saveKey(context: Context, bookId: String, key: ByteArray): Boolean =
        preferences(context).edit()
            .putString(bookId, Base64.encodeToString(key, Base64.NO_WRAP))
            .commit()

    /**
     * Returns null both when no key is stored for bookId and when the stored text is not valid
     * Base64.
     */
    fun loadKey(context: Context, bookId: String): ByteArray? {
        val value = preferences(context).getString(bookId, null) ?: return null
        return try {
            Base64.decode(value, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "read key failed for $bookId", e)
            null
        }
    }

    /**
     * Removes the entry synchronously with commit; a book id with no key changes nothing.
     */
    fun deleteKey(context: Context, bookId: String) {
        preferences(context).edit().remove(bookId).commit()
    }

    /**
     * Goes through the application context, so every caller reaches the same preferences file.
     */
    private fun preferences(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
