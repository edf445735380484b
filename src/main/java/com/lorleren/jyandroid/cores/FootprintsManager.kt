/*
 * Reads and writes per-book reading records (position, progress, minutes read) for the signed-in
 * account, kept as one process-wide instance built on the application context. Every method first
 * reads the account id from the application's account state; when it is null, reads return empty
 * defaults and writes do nothing. Only keepCfi creates a record, so progress and minute updates
 * for a book take effect only after a position has been kept for it. The write methods run inside
 * runBlocking, so the calling thread waits until the database work ends.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.database.footprints.Footprints
import kotlinx.coroutines.runBlocking

class FootprintsManager private constructor(context: Context) {
    private val _application = context.applicationContext as JinyongApplication

    companion object {
        @Volatile private var instance: FootprintsManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside synchronized stops two threads from each building an instance.
         */
        fun getInstance(context: Context): FootprintsManager =
            instance ?: synchronized(this) {
                instance ?: FootprintsManager(context).also {
                    instance = it
                }
            }
    }

    fun getItem(id: String): Footprints? {
        val accountId = _application.accountState.id.value

        if (accountId != null)
            return _application.database.footprintsDao().getById(accountId, id)

        return null
    }

    fun getLastPosition(id: String): String {
        val accountId = _application.accountState.id.value

        if (accountId != null) {
            val footprints = _application.database.footprintsDao().getById(accountId, id)
            // An existing record with no position and a missing record both give an empty string.
            return footprints?.pageIndex ?: ""
        }

        return ""
    }

    /**
     * Returns -1.0 when there is no account or no record for the book, and 0.0 when the record
     * exists but has no stored progress.
     */
    fun getReadingProgress(id: String): Double {
        val accountId = _application.accountState.id.value

        if (accountId != null) {
            val footprints = _application.database.footprintsDao().getById(accountId, id)
            if (footprints != null)
                return footprints.progress?.toDouble() ?: 0.0
        }

        return -1.0
    }

    fun getRecentBooks(): List<Footprints> {
        val accountId = _application.accountState.id.value

        if (accountId != null)
            return _application.database.footprintsDao().getRecentBooks(accountId)

        return emptyList()
    }

    /**
     * Returns null when no account is signed in, which is the only sign to the caller that nothing
     * was stored.
     */
    fun keepCfi(id: String, cfi: String): Unit? = runBlocking {
        _application.accountState.id.value?.let { accountId ->
            val unixTime = (System.currentTimeMillis() / 1000).toInt()
            val footprintsDao = _application.database.footprintsDao()
            val footprints = footprintsDao.getById(accountId, id)

            if (footprints == null) {
                // A first visit inserts a record holding the CFI with zeroed counters and the
                // current time.
                footprintsDao.add(Footprints(
                    accountId,
                    id,
                    cfi,
                    0F,
                    0,
                    unixTime))
            } else {
                footprints.pageIndex = cfi
                footprints.lastUpdate = unixTime
                footprintsDao.update(footprints)
            }
        }
    }

    fun updateProgress(id: String, progress: Float): Unit? = runBlocking {
        _application.accountState.id.value?.let { accountId ->
            val footprintsDao = _application.database.footprintsDao()
            val footprints = footprintsDao.getById(accountId, id)

            // Progress for a book with no record yet is dropped rather than inserted.
            if (footprints != null) {
                footprints.progress = progress
                footprints.lastUpdate = (System.currentTimeMillis() / 1000).toInt()
                footprintsDao.update(footprints)
            }
        }
    }

    fun updateMinutes(id: String, minutes: Int): Unit? = runBlocking {
        _application.accountState.id.value?.let { accountId ->
            val footprintsDao = _application.database.footprintsDao()
            val footprints = footprintsDao.getById(accountId, id)

            if (footprints != null) {
                // Adds to the stored total instead of replacing it, e.g. 12 stored plus 5 gives
                // 17.
                footprints.readMinutes += minutes
                footprints.lastUpdate = (System.currentTimeMillis() / 1000).toInt()
                footprintsDao.update(footprints)
            }
        }
    }
}
