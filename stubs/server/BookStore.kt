// Stand-in for the book service, which can't be had here: its accounts, devices, libraries and
// orders, held in memory for as long as the server runs.
package stubs.server

import com.google.gson.Gson
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/** The service's status codes (error.status), as the app's TclStatusCode reads them. */
internal enum class Status(val code: Int) {
    Unactivated(1001), AlreadyExists(1002), NotExist(1003), WrongPassword(1004),
    DeviceLimit(1005), InvalidToken(1006), Unauthorized(1007), InvalidCode(1008)
}

/** One answer: [data] and, when the call failed, its [status]. */
internal class Answer(val data: Any?, val status: Status? = null)

/** All state of one server run; [base] is the server's own URL, ending in "/". */
internal class BookStore(private val base: String) {
    private class Device(val deviceId: String, var model: String, var lastUsed: String)

    private class Owned(val product: SampleProduct, val purchaseDate: String)

    private class Account(val id: String, val email: String, val password: String?, val name: String) {
        /** The activation code while the account waits for it, else null. */
        var code: String? = null
        val devices = LinkedHashMap<String, Device>()
        val removedDevices = HashSet<String>()
        val library = LinkedHashMap<String, Owned>()
        val orders = HashSet<String>()
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val accounts = LinkedHashMap<String, Account>()
    private val giftCodes = HashMap(SampleCatalogue.giftCodes)

    private fun findProduct(id: String) = SampleCatalogue.products.firstOrNull { it.id == id }

    fun bookById(bookId: String) = SampleCatalogue.products.firstOrNull { it.bookId == bookId }

    private fun account(id: String) = accounts.values.firstOrNull { it.id == id }

    // Shop

    fun products() = Answer(SampleCatalogue.products.map { item(it) })

    fun product(id: String) = findProduct(id)?.let { Answer(item(it)) } ?: Answer(null, Status.NotExist)

    fun special() = Answer(SampleCatalogue.specials.map { (title, ids) ->
        mapOf("title" to title, "products" to ids.map { item(findProduct(it)!!) })
    })

    fun config() = Answer(SampleCatalogue.config(base))

    fun trial(productId: String): Answer {
        val p = findProduct(productId) ?: return Answer(null, Status.NotExist)
        return Answer(mapOf("url" to "${base}files/trial/${p.bookId}.epub", "bookId" to p.bookId))
    }

    private fun item(p: SampleProduct) = mapOf(
        "id" to p.id, "title" to p.title, "section" to p.section,
        "order" to SampleCatalogue.products.indexOf(p) + 1,
        "prettyTag" to p.prettyTag, "darkTag" to p.darkTag, "isPackage" to false, "books" to listOf(p.bookId),
        "creationTimestamp" to p.created, "coverImage" to "${base}cover/${p.id}.png",
        "creators" to mapOf("author" to p.author), "publisher" to p.publisher, "isbn" to p.isbn,
        "intro" to p.intro, "publicationDate" to p.date, "toc" to p.toc, "representativeBook" to p.bookId
    )

    // Accounts and devices

    @Synchronized
    fun activationCode(email: String) = accounts[email]?.code

    @Synchronized
    fun signUp(email: String, password: String): Answer {
        if (email in accounts) return Answer(null, Status.AlreadyExists)
        val account = Account(accountId(email), email, password, email.substringBefore('@'))
        account.code = "%06d".format(random.nextInt(1_000_000))
        accounts[email] = account
        println("[book-server] activation code for $email: ${account.code}")
        return Answer(null, Status.Unactivated)
    }

    /** An activated email account at once, as sign-up and activation would make it; answers its id. */
    @Synchronized
    fun createAccount(email: String, password: String): String {
        check(email !in accounts) { "$email already has an account" }
        val account = Account(accountId(email), email, password, email.substringBefore('@'))
        accounts[email] = account
        return account.id
    }

    @Synchronized
    fun activate(email: String, code: String): Answer {
        val account = accounts[email]
        if (account?.code == null || account.code != code) return Answer(null, Status.NotExist)
        account.code = null
        return Answer(authorization(account))
    }

    @Synchronized
    fun signInLocal(email: String, password: String, model: String, deviceId: String): Answer {
        val account = accounts[email] ?: return Answer(null, Status.NotExist)
        if (account.password != password) return Answer(null, Status.WrongPassword)
        if (account.code != null) return Answer(null, Status.Unactivated)
        return signInDevice(account, model, deviceId)
    }

    /** Google and Facebook: the sign-in stand-ins' tokens are "<provider>:<email>". */
    @Synchronized
    fun signInToken(provider: String, token: String, model: String, deviceId: String): Answer {
        val email = token.removePrefix("$provider:")
        if (email == token || email.isBlank()) return Answer(null, Status.InvalidToken)
        val account = accounts.getOrPut(email) { Account(accountId(email), email, null, email.substringBefore('@')) }
        account.code = null   // the provider vouches for the address
        return signInDevice(account, model, deviceId)
    }

    private fun signInDevice(account: Account, model: String, deviceId: String): Answer {
        if (deviceId !in account.devices && account.devices.size >= DEVICE_LIMIT) {
            val devices = account.devices.values.map {
                gson.toJson(mapOf("deviceId" to it.deviceId, "model" to it.model, "lastUsed" to it.lastUsed))
            }
            return Answer(mapOf("id" to account.id, "devices" to devices), Status.DeviceLimit)
        }
        account.devices[deviceId] = Device(deviceId, model, now())
        account.removedDevices -= deviceId
        return Answer(authorization(account))
    }

    /**
     * A registered device passes. Sign-up and activation send no device, so an account that has never
     * had one takes the first device that calls as its own; any other unknown device is refused.
     */
    @Synchronized
    fun heartbeat(accountId: String, deviceId: String): Answer {
        val account = account(accountId) ?: return Answer(null, Status.Unauthorized)
        val device = account.devices[deviceId]
        if (device != null) {
            device.lastUsed = now()
        } else if (account.devices.isEmpty() && account.removedDevices.isEmpty()) {
            account.devices[deviceId] = Device(deviceId, "Android", now())
        } else {
            return Answer(null, Status.Unauthorized)
        }
        return Answer(authorization(account))
    }

    @Synchronized
    fun removeDevice(accountId: String, deviceId: String): Answer {
        val account = account(accountId) ?: return Answer(null, Status.Unauthorized)
        account.devices.remove(deviceId) ?: return Answer(null, Status.NotExist)
        account.removedDevices += deviceId
        return Answer(deviceId)
    }

    private fun authorization(account: Account) =
        mapOf("id" to account.id, "name" to account.name, "email" to account.email, "picture" to null, "devices" to null)

    // Library

    @Synchronized
    fun library(accountId: String): Answer {
        val account = account(accountId) ?: return Answer(null, Status.Unauthorized)
        return Answer(account.library.map { (bookId, owned) ->
            val p = owned.product
            val metadata = mapOf(
                "author" to p.author, "publisher" to p.publisher, "isbn" to p.isbn, "publicationDate" to p.date,
                "language" to "zh-Hant", "format" to "epub", "intro" to p.intro, "toc" to p.toc,
                "purchaseDate" to owned.purchaseDate
            )
            mapOf(
                "accountId" to account.id, "id" to bookId, "title" to p.title, "coverImage" to "${base}cover/${p.id}.png",
                "metadataJson" to gson.toJson(metadata), "productId" to p.id
            )
        })
    }

    /** Adds the product's books; an order already recorded adds nothing again. */
    @Synchronized
    fun purchase(accountId: String, orderId: String, productId: String, purchaseTime: Long): Answer {
        val account = account(accountId) ?: return Answer(null, Status.Unauthorized)
        val p = findProduct(productId) ?: return Answer(null, Status.NotExist)
        if (account.orders.add(orderId)) own(account, p, SimpleDateFormat("yyyy-MM-dd").format(Date(purchaseTime)))
        return Answer(listOf(item(p)))
    }

    /** Each gift code gives its product once; answers the product id. */
    @Synchronized
    fun redeem(accountId: String, code: String): Answer {
        val account = account(accountId) ?: return Answer(null, Status.Unauthorized)
        val p = giftCodes.remove(code)?.let { findProduct(it) } ?: return Answer(null, Status.InvalidCode)
        own(account, p, SimpleDateFormat("yyyy-MM-dd").format(Date()))
        return Answer(p.id)
    }

    private fun own(account: Account, p: SampleProduct, date: String) {
        account.library.putIfAbsent(p.bookId, Owned(p, date))
    }

    @Synchronized
    fun accessBook(bookId: String, accountId: String): Answer {
        val account = account(accountId) ?: return Answer(null, Status.Unauthorized)
        if (bookId !in account.library) return Answer(null, Status.Unauthorized)
        return Answer(mapOf("url" to "${base}files/book/$bookId.epub", "token" to null))
    }

    private fun accountId(email: String) = UUID.nameUUIDFromBytes(email.toByteArray()).toString()

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())

    companion object {
        const val DEVICE_LIMIT = 2
    }
}
