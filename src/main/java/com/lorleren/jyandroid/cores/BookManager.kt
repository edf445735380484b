package com.lorleren.jyandroid.cores

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.enums.BookStatus
import com.lorleren.jyandroid.protocols.TclProtocolApi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The state of one library book on this device: its download, its files under Books/<id> and
 * its reading progress. refresh, removeDownload, markRead and markUnread run on the main thread.
 */
class BookManager(val data: Library, private val application: JinyongApplication) {
    private val _status = MutableLiveData<Int>()
    private val _progress = MutableLiveData<Double>()
    private val _readingProgress = MutableLiveData<Double>()

    /**
     * A BookStatus code.
     */
    val status: LiveData<Int> get() = _status

    /**
     * The download's share done, 0..1.
     */
    val progress: LiveData<Double> get() = _progress

    /**
     * -1 unread, 1 finished, else the share read.
     */
    val readingProgress: LiveData<Double> get() = _readingProgress

    private val footprintsManager = FootprintsManager.getInstance(application)

    companion object {
        private const val TAG = "BookManager"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Reads the status from the files (left alone while a download runs) and the reading progress
     * from the footprints.
     */
    fun refresh() {
        val current = _status.value
        if (current != BookStatus.Downloading.code && current != BookStatus.Processing.code) {
            _status.value = application.fileManager.getBookStatus(data.id).code
        }
        _readingProgress.value = footprintsManager.getReadingProgress(data.id)
    }

    /**
     * Downloads, unpacks and encrypts the book in the background. A failure leaves no files and
     * sets the status back to InCloud. completion runs on the main thread either way.
     */
    fun download(completion: () -> Unit) {
        val accountId = application.accountState.id.value
        _status.value = BookStatus.Downloading.code
        _progress.value = 0.0

        scope.launch {
            val done = try {
                accountId != null && fetchBook(accountId)
            } catch (e: Exception) {
                Log.e(TAG, "download failed: ${data.id}", e)
                false
            }
            if (!done) {
                deleteFiles()
            }
            _status.postValue(if (done) BookStatus.Downloaded.code else BookStatus.InCloud.code)
            withContext(Dispatchers.Main) {
                completion()
            }
        }
    }

    fun removeDownload() {
        deleteFiles()
        refresh()
    }

    /**
     * Sets the reading progress to 1, making a footprint at the start of the book when there is
     * none.
     */
    fun markRead() {
        if (footprintsManager.getItem(data.id) == null) {
            footprintsManager.keepCfi(data.id, "")
        }
        footprintsManager.updateProgress(data.id, 1F)
        refresh()
    }

    /**
     * Deletes the book's footprint, which is what reads as unread (-1).
     */
    fun markUnread() {
        footprintsManager.getItem(data.id)?.let {
            application.database.footprintsDao().delete(it)
        }
        refresh()
    }

    /**
     * Runs on a background thread; true when the book is unpacked and encrypted under Books/<id>.
     */
    private suspend fun fetchBook(accountId: String): Boolean {
        val timestamp = System.currentTimeMillis() / 1000
        val secret = Security.sha256("${data.id}$accountId$timestamp")
        val response = TclProtocolApi.retrofitService.accessBook(data.id, accountId, timestamp, secret)
        val access = response.data
        if (!response.success || access == null) {
            return false
        }

        val zipFile = File(application.getExternalFilesDir(null), "${data.id}.zip")
        try {
            // blockingForEach rethrows a failed download.
            FileDownloader(OkHttpClient()).download(access.url, zipFile).blockingForEach {
                _progress.postValue(it / 100.0)
            }
            _status.postValue(BookStatus.Processing.code)
            access.token?.let { Security.decryptFile(zipFile, Security.decryptToken(it)) }
            val bookFolder = application.fileManager.bookFolder ?: return false
            FileManager.unzip(zipFile.path, File(bookFolder, data.id).path)
        } finally {
            zipFile.delete()
        }

        return application.fileManager.getBookStatus(data.id) == BookStatus.Downloaded &&
            SecureBookHelper.encryptBook(application, data.id)
    }

    private fun deleteFiles() {
        application.fileManager.bookFolder?.let { File(it, data.id).deleteRecursively() }
        BookKeychain.deleteKey(application, data.id)
    }
}
