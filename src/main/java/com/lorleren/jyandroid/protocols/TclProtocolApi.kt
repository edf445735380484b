package com.lorleren.jyandroid.protocols

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The server's base URL is the Java system property "tcl.server", read when the service is first
 * used; without it the server on this machine's port 18080 is used.
 */
object TclProtocolApi {
    private const val DEFAULT_SERVER = "http://localhost:18080/"

    val retrofitService: TclProtocolService by lazy {
        // Retrofit needs a base URL that ends with a slash.
        val server = System.getProperty("tcl.server", DEFAULT_SERVER).let { if (it.endsWith("/")) it else "$it/" }
        Retrofit.Builder()
            .baseUrl(server)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TclProtocolService::class.java)
    }
}
