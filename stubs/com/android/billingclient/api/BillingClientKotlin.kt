/*
 * Stand-in for the Google Play Billing library, which is not served here. It keeps the library's
 * names and shapes that the app calls and answers unpaid: a billing flow ends with no purchase.
 */
package com.android.billingclient.api

/**
 * The result of a product details query; the list is null when the query failed.
 */
data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    productDetails(params)
