/*
 * Encrypts every unencrypted book directory under the app's external Books folder on a background
 * IO coroutine, and records in shared preferences when storage has reached the target version. A
 * directory counts as a book only when it contains META-INF/container.xml, and books
 * SecureBookHelper already reports as secure are skipped. The version is marked complete only when
 * no unsecured book remains, so failed books are tried again on a later start.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MigrationManager {
    private const val TAG = "MigrationManager"
    private const val PREFS_NAME = "migration_prefs"
    private const val STORAGE_VERSION_KEY = "storage_version"
    private const val TARGET_VERSION = 2
    private val running = AtomicBoolean(false)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later migrations can
     * still start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun startBackgroundMigration(context: Context) {
        // compareAndSet lets only one run proceed at a time; a second call while one is active
        // returns at once.
        if (!running.compareAndSet(false, true)) return
        val app = context.applicationContext
        scope.launch {
            try {
                migrateBooks(app)
            } catch (e: Exception) {
                Log.e(TAG, "Background migration failed", e)
            } finally {
                // Cleared in finally so a thrown error still allows a later retry.
                running.set(false)
            }
        }
    }

    private fun migrateBooks(context: Context) {
        // Skips only when the stored version is current and no unsecured book is found, so a book
        // added after completion still gets encrypted.
        if (!needsMigration(context) && getUnsecuredBookCount(context) == 0) return

        val booksRoot = context.getExternalFilesDir("Books")
        // With no Books folder there is nothing to encrypt, so storage is marked current.
        if (booksRoot == null || !booksRoot.exists()) {
            markMigrationComplete(context)
            return
        }

        val dirs = booksRoot.listFiles { d -> d.isDirectory } ?: run {
            markMigrationComplete(context)
            return
        }

        var migrated = 0
        var failed = 0
        for (dir in dirs) {
            if (!isValidBookDirectory(dir)) continue
            val bookId = dir.name
            if (SecureBookHelper.isSecure(context, bookId)) continue
            if (SecureBookHelper.encryptBook(context, bookId)) {
                migrated++
            } else {
                failed++
                Log.e(TAG, "Failed to migrate book: $bookId")
            }
        }

        Log.d(TAG, "Migration finished: migrated=$migrated failed=$failed unsecured=${getUnsecuredBookCount(context)}")

        if (getUnsecuredBookCount(context) == 0) {
            markMigrationComplete(context)
        }
    }

    private fun needsMigration(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key reads as 0, so a fresh install counts as needing migration.
        return prefs.getInt(STORAGE_VERSION_KEY, 0) < TARGET_VERSION
    }

    private fun markMigrationComplete(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // apply writes the preference asynchronously and does not report failure.
        prefs.edit().putInt(STORAGE_VERSION_KEY, TARGET_VERSION).apply()
    }

    private fun getUnsecuredBookCount(context: Context): Int {
        val booksRoot = context.getExternalFilesDir("Books") ?: return 0
        val dirs = booksRoot.listFiles { d -> d.isDirectory } ?: return 0
        var count = 0
        for (dir in dirs) {
            if (!isValidBookDirectory(dir)) continue
            val bookId = dir.name
            if (!SecureBookHelper.isSecure(context, bookId)) count++
        }
        return count
    }

    private fun isValidBookDirectory(bookDir: File): Boolean {
        return File(bookDir, "META-INF/container.xml").exists()
    }
}
