/*
 * Backs a shop screen: it loads a product catalog from the app's own server, pairs each entry with
 * Google Play Billing product details, and exposes the result, a busy flag and a billing notice
 * through LiveData. Every step that needs the store goes through startConnection, which queues
 * callbacks until the shared billing client is ready or a polling window ends. fetchProducts
 * chains connection, catalog download and batched store queries. buy starts the purchase flow and
 * registers this model as the billing listener, so the result dialogs reach the stored activity.
 * The catalog also feeds a lowercase search index and a bounded result cache, both rebuilt
 * whenever the catalog reloads.
 */
package com.lorleren.jyandroid.viewModels

import android.app.Activity
import android.app.AlertDialog
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.BillingClientLifecycle
import com.lorleren.jyandroid.cores.randomOne
import com.lorleren.jyandroid.enums.Section
import com.lorleren.jyandroid.protocols.TclProductItem
import com.lorleren.jyandroid.protocols.TclProtocolApi
import com.lorleren.jyandroid.protocols.TclSpecialItem

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.Locale

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Implements the billing listener so purchase outcomes from the app-wide billing object come back
 * here once buy has registered it.
 */
class ShopViewModel(application: Application) :
    AndroidViewModel(application),
    BillingClientLifecycle.OnBillingListener {
    val storeProducts by lazy { MutableLiveData<List<ProductDetails>>() }
    val isProcessing by lazy { MutableLiveData<Boolean>() }
    val billingNotice by lazy { MutableLiveData<String?>(null) }
    /**
     * Read on each access from the application, so it holds no activity reference.
     */
    internal val context get() = getApplication<Application>().applicationContext
    lateinit var accountId: String
    val app = getApplication<JinyongApplication>()
    /**
     * Set by buy and cleared in onCleared; the result dialogs are shown only while it is non-null.
     */
    var activity: Activity? = null
    internal var disposable: Disposable = Disposables.disposed()
    /**
     * True while one connection attempt is polling, so concurrent callers join the queue instead
     * of starting another attempt.
     */
    private var isWaitingBillingReady = false
    /**
     * Guards fetchProducts, so repeated screen visits reuse the loaded catalog unless forceRefresh
     * is passed.
     */
    private var hasLoadedCatalog = false
    private var searchJob: Job? = null
    /**
     * Server catalog, replaced as a whole on each successful load; section lookups, random picks
     * and the search index all read from it.
     */
    private var tclProducts = arrayOf<TclProductItem>()
    /**
     * Callbacks waiting for the client to become ready, drained in one go by notifyBillingReady.
     */
    private val billingReadyCallbacks = mutableListOf<(Boolean) -> Unit>()
    /**
     * A catalog of 45 distinct ids is queried in three batches of 20, 20 and 5.
     */
    private val productQueryBatchSize = 20
    private val searchCacheLimit = 50

    internal var productSearchIndex: List<ProductSearchEntry> = emptyList()

    // Access-ordered, so the first entry is the least recently used one
    private val searchResultCache = LinkedHashMap<String, List<TclProductItem>>(50, 0.75f, true)

    /**
     * Captured once at construction from the shared billing lifecycle, so every method uses the
     * same client.
     */
    internal var billingClient: BillingClient? = app.billingClientLifecycle.billingClient

    fun fetchProducts(forceRefresh: Boolean = false) {
        if (!forceRefresh && hasLoadedCatalog) {
            return
        }
        // Set before connecting and cleared on every branch below, so observers see one busy
        // period per fetch.
        isProcessing.postValue(true)
        startConnection {
            if (it) {
                getProductsData { loaded ->
                    if (loaded) {
                        // The flag is set only after the catalog and the store details are loaded;
                        // when the catalog request or a store batch fails it stays false and the
                        // next call retries.
                        hasLoadedCatalog = queryProductDetails()
                    }
                    isProcessing.postValue(false)
                }
            } else {
                storeProducts.postValue(emptyList())
                // Marks the catalog as loaded even though the store list is empty, so only a
                // forceRefresh call tries again.
                hasLoadedCatalog = true
                isProcessing.postValue(false)
            }
        }
    }

    fun hasCatalogCache(): Boolean = hasLoadedCatalog

    /**
     * Blocks the calling thread until the server record and, if needed, a single store query have
     * returned. It returns null when billing is not ready, when the server has no record, or when
     * the store has no details for the id.
     */
    fun getProduct(productId: String): ComplexProduct? = runBlocking {
        if (billingClient?.isReady != true) {
            notifyBillingUnavailable()
            return@runBlocking null
        }
        val jobProduct = async { fetchProductResponse(productId) }
        val productResult = jobProduct.await()
        if (!productResult.success || productResult.data == null) return@runBlocking null
        val cached = storeProducts.value ?: emptyList()
        // Reuses details from the last batch query and falls back to a query for just this id.
        val storeProduct = cached.firstOrNull { it.productId == productId } ?: queryProductDetail(productId)
        if (storeProduct != null) return@runBlocking ComplexProduct(productResult.data, storeProduct)
        return@runBlocking null
    }

    /**
     * Joins the catalog items of one section with their store details by product id, keeping
     * catalog order. Items the store did not return are skipped, so an unloaded store list gives
     * an empty result.
     */
    fun getProductsBySection(section: Section): ArrayList<ComplexProduct> {
        val complexProducts = arrayListOf<ComplexProduct>()
        val storeList = storeProducts.value ?: emptyList()
        val detailsMap = storeList.associateBy { it.productId }
        val filtered = tclProducts.filter { it.section == section.code }
        for (tclProduct in filtered) {
            val storeProduct = detailsMap[tclProduct.id] ?: continue
            complexProducts += ComplexProduct(tclProduct, storeProduct)
        }
        return complexProducts
    }

    /**
     * Reloads the catalog on every call before picking, so the pick reflects the latest server
     * data.
     */
    fun getRandomProduct(completion: (ComplexProduct?) -> Unit) {
        getProductsData { loaded ->
            if (loaded) {
                val product = randomOne(tclProducts)
                // getProduct blocks its thread, so it runs off the main thread; an empty catalog
                // completes with null.
                completion(product?.let { withContext(Dispatchers.IO) { getProduct(it.id) } })
            } else {
                completion(null)
            }
        }
    }

    fun getSpecialList(completion: (List<TclSpecialItem>) -> Unit) {
        viewModelScope.launch {
            loadSpecialList(completion)
        }
    }

    /**
     * The keyword is lowercased and trimmed the same way as the index text, so matching ignores
     * case and surrounding spaces. A blank keyword completes at once with an empty list.
     */
    fun search(keyword: String, completion: (List<TclProductItem>) -> Unit) {
        val normalizedKeyword = normalizeSearchText(keyword)
        if (normalizedKeyword.isEmpty()) {
            completion(emptyList())
            return
        }
        // Cancels the previous search job before launching a new one, so only the latest keyword's
        // search keeps running.
        val startSearch: () -> Unit = {
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                performSearch(normalizedKeyword, completion)
            }
        }
        // Loads the catalog first when nothing has been loaded yet; a failed load completes with
        // an empty list.
        if (tclProducts.isEmpty()) {
            getProductsData { loaded ->
                if (loaded) {
                    startSearch()
                } else {
                    completion(emptyList())
                }
            }
        } else {
            startSearch()
        }
    }

    /**
     * Blocks the calling thread until trialProduct has finished.
     */
    fun trial(tclProduct: TclProductItem, completion: (String?) -> Unit) {
        runBlocking {
            trialProduct(tclProduct, completion)
        }
    }

    override fun onBought() {
        activity?.let {
            // Dialogs must be built and shown on the UI thread, so the message is posted there;
            // the OK button has no listener and only dismisses.
            it.runOnUiThread {
                val dialog = AlertDialog.Builder(it)
                    .setMessage("\u8cfc\u8cb7\u6210\u529f\uff0c\u8acb\u81f3\u6211\u7684\u66f8\u6ac3\u4e0b\u8f09\u95b1\u8b80\u3002")
                    .setPositiveButton("OK", null)
                dialog.show()
            }
        }
    }

    override fun onPending() {
        activity?.let {
            it.runOnUiThread {
                val dialog = AlertDialog.Builder(it)
                    .setMessage("\u7b49\u5f85\u4ea4\u6613\u4ed8\u6b3e\u4e2d\uff0c\u4ed8\u6b3e\u5b8c\u6210\u5373\u53ef\u5b8c\u6210\u8cfc\u8cb7\u3002")
                    .setPositiveButton("OK", null)
                dialog.show()
            }
        }
    }

    override fun onFailed() {
        activity?.let {
            it.runOnUiThread {
                val dialog = AlertDialog.Builder(it)
                    .setMessage("\u4ea4\u6613\u5931\u6557\uff0c\u8acb\u7a0d\u5f8c\u518d\u8a66\uff0c\u9020\u6210\u4e0d\u4fbf\u8acb\u898b\u8ad2\u3002")
                    .setPositiveButton("OK", null)
                dialog.show()
            }
        }
    }

    override fun onCleared() {
        // The app-wide billing object would otherwise keep this view model and its activity.
        if (app.billingClientLifecycle.listener === this) app.billingClientLifecycle.listener = null
        activity = null
        super.onCleared()
    }

    /**
     * The activity and listener are stored before the connection attempt, so a purchase result
     * arriving later is still delivered to this model.
     */
    fun buy(activity: Activity, storeProduct: ProductDetails) {
        this.activity = activity
        app.billingClientLifecycle.listener = this

        isProcessing.postValue(true)
        startConnection {
            if (it) {
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(storeProduct)
                        .build()
                )
                val billingFlowParams =
                    BillingFlowParams
                        .newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                billingClient?.launchBillingFlow(activity, billingFlowParams.build())
            }
            // Cleared once the flow is launched or the connection fails; the purchase outcome
            // arrives later through the listener methods.
            isProcessing.postValue(false)
        }
    }

    private fun startConnection(function: (Boolean) -> Unit) {
        // Without a client the callback runs at once with false and nothing is queued.
        val client = billingClient ?: run {
            notifyBillingUnavailable()
            function(false)
            return
        }
        if (client.isReady) {
            clearBillingNotice()
            function(true)
            return
        }
        // Queued before the waiting check, so a second caller during an attempt is answered by the
        // same result as the first.
        billingReadyCallbacks += function
        if (isWaitingBillingReady) return
        isWaitingBillingReady = true
        client.startConnection(app.billingClientLifecycle)
        // Poll the client until it is ready or the attempts run out
        viewModelScope.launch {
            // Thirty checks 200 ms apart give the client about six seconds; after that the final
            // readiness decides the result.
            repeat(30) {
                if (client.isReady) {
                    notifyBillingReady(true)
                    return@launch
                }
                delay(200)
            }
            notifyBillingReady(client.isReady)
        }
    }

    private fun notifyBillingReady(isReady: Boolean) {
        isWaitingBillingReady = false
        if (isReady) {
            clearBillingNotice()
        } else {
            notifyBillingUnavailable()
        }
        if (billingReadyCallbacks.isEmpty()) return
        // Copies and clears the queue before invoking, so a callback that calls startConnection
        // again lands in a fresh queue and is not dropped.
        val callbacks = billingReadyCallbacks.toList()
        billingReadyCallbacks.clear()
        callbacks.forEach { it(isReady) }
    }

    /**
     * Suspends, without holding the main thread, until every batch has returned; true when the
     * store answered each one.
     */
    private suspend fun queryProductDetails() = coroutineScope {
        val client = billingClient ?: run {
            notifyBillingUnavailable()
            storeProducts.postValue(emptyList())
            return@coroutineScope false
        }
        // Duplicate ids in the catalog produce one store query entry each, and every product is
        // queried as a one-time in-app item.
        val productsList = tclProducts.map { it.id }.distinct().map { product ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        // An empty catalog counts as a successful load with no store products.
        if (productsList.isEmpty()) {
            storeProducts.postValue(emptyList())
            return@coroutineScope true
        }
        val allProductDetails = mutableListOf<ProductDetails>()
        productsList.chunked(productQueryBatchSize).forEach { chunk ->
            val params =
                QueryProductDetailsParams.newBuilder().setProductList(chunk).build()
            val productDetailsResult = client.queryProductDetails(params)
            val billingResult = productDetailsResult.billingResult
            // One failed batch discards the details already gathered and posts an empty list, so
            // the store list is never partial.
            if (!handleBillingResponseCode(billingResult.responseCode)) {
                storeProducts.postValue(emptyList())
                return@coroutineScope false
            }
            allProductDetails += productDetailsResult.productDetailsList ?: emptyList()
        }
        storeProducts.postValue(allProductDetails)
        true
    }

    private fun queryProductDetail(productId: String) = runBlocking {
        fetchProductDetail(productId, this@ShopViewModel)
    }

    /**
     * OK clears the notice and returns true. The listed error codes post the unavailable notice;
     * any other code returns false and leaves the notice as it is.
     */
    internal fun handleBillingResponseCode(responseCode: Int): Boolean {
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            clearBillingNotice()
            return true
        }
        if (
            responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ||
            responseCode == -2 ||
            responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ||
            responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
            responseCode == BillingClient.BillingResponseCode.ERROR
        ) {
            notifyBillingUnavailable()
        }
        return false
    }

    internal fun notifyBillingUnavailable() {
        // postValue is used here and in clearBillingNotice, so these can be called from any
        // thread.
        billingNotice.postValue(context.getString(R.string.x_billing_unavailable))
    }

    private fun clearBillingNotice() {
        billingNotice.postValue(null)
    }

    /**
     * The callback runs inside the same coroutine; if the server reports success with null data,
     * the non-null assertion throws and the catch reports false.
     */
    private fun getProductsData(function: suspend (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val tclProductsResp = TclProtocolApi.retrofitService.products()
                if (tclProductsResp.success) {
                    tclProducts = tclProductsResp.data!!
                    // Rebuilt only after the new catalog is stored, so the index never mixes old
                    // and new items.
                    rebuildSearchIndex()
                    function(true)
                } else {
                    function(false)
                }
            } catch (e: Exception) {
                function(false)
            }
        }
    }

    private fun rebuildSearchIndex() {
        // Joins title, author, intro lines and contents lines with spaces; missing parts become
        // empty text, so a product without creators is still indexed by the rest.
        productSearchIndex = tclProducts.map { product ->
            val searchableText = normalizeSearchText(
                buildString {
                    append(product.title)
                    append(' ')
                    append(product.creators?.author.orEmpty())
                    append(' ')
                    append(product.intro?.joinToString(" ").orEmpty())
                    append(' ')
                    append(product.toc?.joinToString(" ").orEmpty())
                }
            )
            ProductSearchEntry(product, searchableText)
        }
        synchronized(searchResultCache) {
            // Results computed from the previous catalog would be out of date, so the cache is
            // emptied.
            searchResultCache.clear()
        }
    }

    private fun normalizeSearchText(source: String): String {
        // Locale.ROOT keeps lowercasing the same on every device, whatever its language setting.
        return source.lowercase(Locale.ROOT).trim()
    }

    internal fun getCachedSearchResult(keyword: String): List<TclProductItem>? {
        // Locked because a read of an access-ordered map also reorders it.
        synchronized(searchResultCache) {
            return searchResultCache[keyword]
        }
    }

    internal fun cacheSearchResult(keyword: String, list: List<TclProductItem>) {
        synchronized(searchResultCache) {
            searchResultCache[keyword] = list
            // Once a 51st keyword is stored, the least recently read or written keyword is
            // removed, so the cache never holds more than 50 entries.
            if (searchResultCache.size > searchCacheLimit) {
                val eldestKey = searchResultCache.entries.firstOrNull()?.key
                if (eldestKey != null) {
                    searchResultCache.remove(eldestKey)
                }
            }
        }
    }
}
