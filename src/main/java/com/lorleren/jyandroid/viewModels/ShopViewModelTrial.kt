/*
 * Makes a product's trial book available on local storage and reports its book id, or null on
 * failure. If a prior extraction already left META-INF/container.xml under the "Trial" external
 * files folder, it completes at once. Otherwise it fetches the trial URL, downloads the epub,
 * unzips it into a folder named after representativeBook and deletes the archive. isProcessing is
 * set true before the fetch and false on every path after it.
 */
package com.lorleren.jyandroid.viewModels

import com.lorleren.jyandroid.cores.FileDownloader
import com.lorleren.jyandroid.cores.FileManager
import com.lorleren.jyandroid.protocols.TclProductItem
import com.lorleren.jyandroid.protocols.TclTrialUrl

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import okhttp3.OkHttpClient

/**
 * Shop 的 试听
 */

suspend fun ShopViewModel.trialProduct(tclProduct:TclProductItem, completion:(bookId: String?)->Unit) {
    coroutineScope {
        val trialDir = tclProduct.representativeBook
        val tarDir = context.getExternalFilesDir("Trial")!!
        val tempFile = File("${tarDir.path}/${trialDir}/META-INF/container.xml")
        // On this cached path the id reported is representativeBook; after a download it is
        // url.bookId.
        if (tempFile.exists()) {
            completion(tclProduct.representativeBook)
            return@coroutineScope
        }
        val file = File("${tarDir.path}/${trialDir}.epub")
        val client = OkHttpClient.Builder().build()
        val downloader = FileDownloader(client)

        var trialUrl: TclTrialUrl? = null
        isProcessing.postValue(true)
        try {
            // Awaited at once, so the fetch runs in sequence; a thrown exception or an
            // unsuccessful result leaves trialUrl null.
            val res = async {
                fetchTrial(tclProduct)
            }.await()
            if (res.success) {
                trialUrl = res.data!!
            }
        } catch (e: Exception) {
            // a failed request leaves trialUrl unset
        }
        trialUrl?.let { url ->
            val flowable = downloader.download(url.url, file).throttleFirst(2, TimeUnit.SECONDS).toFlowable(BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread())
            // Progress events are ignored.
            disposable = flowable.subscribe({}, {error ->
                isProcessing.postValue(false)
                completion(null)
            }, {
                // Unzipping into the folder that tempFile checks lets later calls skip the
                // download.
                FileManager.unzip(file.path, "${tarDir}/${trialDir}")
                file.delete()
                isProcessing.postValue(false)
                disposable = Disposables.disposed()
                completion(url.bookId)
            })
        } ?: run {
            // Reached when the fetch threw or did not succeed.
            isProcessing.postValue(false)
            completion(null)
        }
    }
}
