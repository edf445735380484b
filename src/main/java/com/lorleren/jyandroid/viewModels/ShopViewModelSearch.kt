package com.lorleren.jyandroid.viewModels

import com.lorleren.jyandroid.protocols.TclProductItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A catalog product with its title, author, intro and contents in lower case, for search.
 */
data class ProductSearchEntry(val product: TclProductItem, val searchableText: String)

/**
 * Reports the products whose searchable text holds keyword (already normalized), in catalog
 * order, on the main thread. Results are cached per keyword until the index is rebuilt.
 */
suspend fun ShopViewModel.performSearch(keyword: String, completion: (List<TclProductItem>) -> Unit) {
    val result = getCachedSearchResult(keyword) ?: withContext(Dispatchers.Default) {
        productSearchIndex
            .filter { it.searchableText.contains(keyword) }
            .map { it.product }
    }.also { cacheSearchResult(keyword, it) }
    withContext(Dispatchers.Main) {
        completion(result)
    }
}
