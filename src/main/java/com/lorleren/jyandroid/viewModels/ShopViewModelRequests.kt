package com.lorleren.jyandroid.viewModels

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.lorleren.jyandroid.protocols.TclProductApiResponse
import com.lorleren.jyandroid.protocols.TclProductItem
import com.lorleren.jyandroid.protocols.TclProtocolApi
import com.lorleren.jyandroid.protocols.TclSpecialItem
import com.lorleren.jyandroid.protocols.TclTrialApiResponse

/**
 * Shop requests to the book server and the store.
 */

private const val TAG = "ShopViewModel"

/**
 * A failed request answers as an unsuccessful envelope without data.
 */
suspend fun ShopViewModel.fetchProductResponse(productId: String): TclProductApiResponse =
    try {
        TclProtocolApi.retrofitService.product(productId)
    } catch (e: Exception) {
        Log.e(TAG, "product request failed: $productId", e)
        TclProductApiResponse(false, null, null)
    }

/**
 * The store details of one in-app product, or null when the store has none or answers an error.
 */
suspend fun fetchProductDetail(productId: String, viewModel: ShopViewModel): ProductDetails? {
    val client = viewModel.billingClient ?: run {
        viewModel.notifyBillingUnavailable()
        return null
    }
    val product = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productId)
        .setProductType(BillingClient.ProductType.INAPP)
        .build()
    val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
    val productDetailsResult = client.queryProductDetails(params)
    if (!viewModel.handleBillingResponseCode(productDetailsResult.billingResult.responseCode)) {
        return null
    }
    return productDetailsResult.productDetailsList?.firstOrNull { it.productId == productId }
}

/**
 * Reports the server's special lists, or an empty list when the request fails.
 */
suspend fun ShopViewModel.loadSpecialList(completion: (List<TclSpecialItem>) -> Unit) {
    val list = try {
        val response = TclProtocolApi.retrofitService.specialList()
        if (response.success) response.data?.toList() ?: emptyList() else emptyList()
    } catch (e: Exception) {
        Log.e(TAG, "special list request failed", e)
        emptyList()
    }
    completion(list)
}

/**
 * Throws when the request fails; trialProduct catches it.
 */
suspend fun ShopViewModel.fetchTrial(tclProduct: TclProductItem): TclTrialApiResponse =
    TclProtocolApi.retrofitService.trialUrl(tclProduct.id)
