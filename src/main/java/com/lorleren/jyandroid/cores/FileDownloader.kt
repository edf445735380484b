/*
 * Downloads a URL into a file and reports progress as an RxJava Observable of whole percentages.
 * The constructor derives a client with 30-second connect and read timeouts. download makes no
 * request until someone subscribes, and then runs the call synchronously on the subscribing
 * thread. It copies the body in 8 KiB chunks, emits a percent after each chunk and completes at
 * the end of the stream. A non-2xx status or a missing body throws, and Observable.create turns
 * that into onError.
 */
package com.lorleren.jyandroid.cores

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit

class FileDownloader(okHttpClient: OkHttpClient) {
    private var okHttpClient: OkHttpClient

    init {
        // newBuilder shares the given client's connection pool and dispatcher and changes only the
        // timeouts.
        this.okHttpClient =
            okHttpClient.newBuilder().connectTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS).build()
    }

    fun download(url: String, file: File): Observable<Int> {
        //  Observable = A stream that can emit 0 to N elements.
        return Observable.create { emitter ->
            val request = Request.Builder().url(url).build()
            val response = okHttpClient.newCall(request).execute()
            val responseBody = response.body()
            val statusCode = response.code()
            if (statusCode in 200..299 && responseBody != null) {
                val contentLength = responseBody.contentLength() // 返回将要读取数据的字节长度
                val inputStream: InputStream = responseBody.byteStream()
                // The false-by-default append mode means an existing file at this path is
                // overwritten from the start.
                FileOutputStream(file).use { outputStream ->
                    var byteCopied = 0
                    val buffer = ByteArray(BUFFER_LENGTH_BYTES)
                    var bytes = inputStream.read(buffer)
                    while (bytes >= 0) {
                        outputStream.write(buffer, 0, bytes)
                        byteCopied += bytes
                        bytes = inputStream.read(buffer)
                        // Long math keeps byteCopied * 100 from overflowing Int; e.g. 4096 of
                        // 16384 bytes gives 25. An unknown length (-1) reports no percent.
                        if (contentLength > 0) emitter.onNext((byteCopied.toLong() * 100 / contentLength).toInt())
                    }
                }
                emitter.onComplete()
            } else {
                throw IllegalArgumentException("Error occurred when do http get $url")
            }
        }
    }

    companion object {
        /**
         * 8 KiB, the size of each read and therefore the step between progress emissions.
         */
        private const val BUFFER_LENGTH_BYTES = 1024 * 8
        private const val HTTP_TIMEOUT = 30
    }
}
