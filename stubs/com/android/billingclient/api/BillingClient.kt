/*
 * Stand-in for the Google Play Billing library, which is not served here. It keeps the library's
 * names and shapes that the app calls and answers unpaid: a billing flow ends with no purchase.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper


/**
 * Connects at once. Its store holds every product id asked for, at one price; a billing flow ends
 * as if the user backed out (USER_CANCELED, no purchases).
 */
class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener) {

    @Volatile
    private var ready = false

    val isReady: Boolean
        get() = ready

    fun startConnection(listener: BillingClientStateListener) {
        ready = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        ready = false
    }

    /**
     * The outcome reaches the PurchasesUpdatedListener later on the main thread, as with the
     * library; the returned result only says whether the flow started.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!ready) {
            return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
        }
        Handler(Looper.getMainLooper()).post {
            purchasesUpdatedListener.onPurchasesUpdated(
                BillingResult(BillingResponseCode.USER_CANCELED, "No payment is possible in this build"),
                null
            )
        }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        if (!ready) {
            return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
        }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun productDetails(params: QueryProductDetailsParams): ProductDetailsResult {
        if (!ready) {
            return ProductDetailsResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null)
        }
        val details = params.productList.map {
            ProductDetails(
                productId = it.productId,
                productType = it.productType,
                title = it.productId,
                oneTimePurchaseOfferDetails = ProductDetails.OneTimePurchaseOfferDetails(PRICE)
            )
        }
        return ProductDetailsResult(BillingResult(BillingResponseCode.OK), details)
    }

    class Builder internal constructor(context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchasesParams: PendingPurchasesParams? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams): Builder =
            apply { pendingPurchasesParams = params }

        fun build(): BillingClient {
            val listener = requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            require(pendingPurchasesParams?.oneTimeProducts == true) {
                "Pending purchases for one-time products must be supported."
            }
            return BillingClient(listener)
        }
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    companion object {
        private const val PRICE = "NT\$90"

        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
