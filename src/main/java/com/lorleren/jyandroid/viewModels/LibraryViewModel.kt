package com.lorleren.jyandroid.viewModels

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.lorleren.jyandroid.database.library.LibraryDao
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Brings an account's library from the server into the database.
 */
class LibraryViewModel(private val context: Context, private val libraryDao: LibraryDao) {
    companion object {
        private const val TAG = "LibraryViewModel"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Replaces the account's rows with the server's list in the background. completion runs on
     * the main thread afterwards, also when the request failed (the rows are then kept).
     */
    fun fetch(accountId: String, completion: (() -> Unit)?) {
        scope.launch {
            try {
                val response = TclProtocolApi.retrofitService.library(accountId)
                val library = response.data
                if (response.success && library != null) {
                    libraryDao.replaceAll(accountId, library.map { it.copy(accountId = accountId) })
                }
            } catch (e: Exception) {
                Log.e(TAG, "library request failed", e)
            }
            ContextCompat.getMainExecutor(context).execute {
                completion?.invoke()
            }
        }
    }
}
