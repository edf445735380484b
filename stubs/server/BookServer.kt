// Stand-in for the book service, which can't be had here: a small HTTP server on loopback that answers
// every call of TclProtocolService with the service's JSON envelopes, and serves the book files and
// covers it makes. It has no mail: the activation codes it makes are printed to its log.
package stubs.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BookServer {
    private val gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    @Volatile
    private var store: BookStore? = null

    /** Starts with fresh state on 127.0.0.1:[port] (0: any free port); returns the bound port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        stop()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val bound = http.address.port
        store = BookStore("http://127.0.0.1:$bound/")
        executor = Executors.newCachedThreadPool { Thread(it, "book-server").apply { isDaemon = true } }
        http.executor = executor
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        return bound
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** The activation code waiting for [email], or null. */
    fun activationCode(email: String): String? = store?.activationCode(email)

    /** Makes an activated email account (for tests and tries); returns its account id. */
    fun createAccount(email: String, password: String): String = store!!.createAccount(email, password)

    @JvmStatic
    fun main(args: Array<String>) {
        val port = start(args.firstOrNull()?.toInt() ?: 18080)
        println("Book server stand-in running at http://127.0.0.1:$port/")
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trimStart('/')
            val store = store!!
            when {
                path.startsWith("files/") -> {
                    // files/book/<book id>.epub or files/trial/<book id>.epub
                    val kind = path.split('/').getOrNull(1)
                    val p = store.bookById(path.substringAfterLast('/').removeSuffix(".epub"))
                    if (p == null || kind !in setOf("book", "trial")) send(exchange, 404, "text/plain", "Not found".toByteArray())
                    else send(exchange, 200, "application/epub+zip", EpubMaker.epub(p, trial = kind == "trial"))
                }
                path.startsWith("cover/") -> {
                    val id = path.removePrefix("cover/").removeSuffix(".png")
                    val colour = SampleCatalogue.products.firstOrNull { it.id == id }?.colour ?: 0x808080
                    send(exchange, 200, "image/png", EpubMaker.png(colour, 300, 420))
                }
                else -> {
                    val answer = answer(store, path, params(exchange))
                    if (answer == null) send(exchange, 404, "text/plain", "Not found".toByteArray())
                    else {
                        val body = mapOf(
                            "success" to (answer.status == null),
                            "data" to answer.data,
                            "error" to answer.status?.let { mapOf("status" to it.code, "message" to it.name) }
                        )
                        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
                    }
                }
            }
        } catch (e: MissingParameter) {
            send(exchange, 400, "text/plain", "Missing parameter ${e.message}".toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, "text/plain", e.toString().toByteArray())
        }
    }

    private fun answer(store: BookStore, path: String, p: Map<String, String>): Answer? = when (path) {
        "products/android" -> store.products()
        "product/android" -> store.product(p.need("id"))
        "special/android" -> store.special()
        "config/android" -> store.config()
        "library/android" -> store.library(p.need("account"))
        "activate/android" -> store.activate(p.need("id"), p.need("code"))
        "accessBook/android" -> {
            // ts and secret are required; this stand-in knows no secret to check them against
            p.need("ts"); p.need("secret")
            store.accessBook(p.need("id"), p.need("account"))
        }
        "trial/android" -> store.trial(p.need("id"))
        "redeem/android" -> store.redeem(p.need("account"), p.need("id"))
        "sign-in/local/android" -> store.signInLocal(p.need("id"), p.need("password"), p.need("model"), p.need("deviceId"))
        "sign-in/google/android" -> store.signInToken("google", p.need("token"), p.need("model"), p.need("deviceId"))
        "sign-in/facebook/android" -> store.signInToken("facebook", p.need("token"), p.need("model"), p.need("deviceId"))
        "sign-up/android" -> store.signUp(p.need("email"), p.need("password"))
        "heartbeat/android" -> store.heartbeat(p.need("account"), p.need("deviceId"))
        "removeDevice/android" -> store.removeDevice(p.need("account"), p.need("deviceId"))
        "purchase/android" -> {
            p.need("token")
            store.purchase(p.need("account"), p.need("orderId"), p.need("productId"), p.need("purchaseTime").toLong())
        }
        else -> null
    }

    private class MissingParameter(name: String) : Exception(name)

    private fun Map<String, String>.need(name: String) = this[name] ?: throw MissingParameter(name)

    /** Query parameters and, for a POST, the form body's fields. */
    private fun params(exchange: HttpExchange): Map<String, String> {
        val form = if (exchange.requestMethod == "POST") exchange.requestBody.readBytes().toString(Charsets.UTF_8) else ""
        return listOfNotNull(exchange.requestURI.rawQuery, form)
            .flatMap { it.split('&') }
            .filter { it.isNotEmpty() }
            .associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())   // sets Content-Length
        exchange.responseBody.use { it.write(body) }
    }
}
