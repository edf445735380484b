/*
 * Stand-in for the Google Play Billing library, which is not served here. It keeps the library's
 * names and shapes that the app calls and answers unpaid: a billing flow ends with no purchase.
 */
package com.android.billingclient.api

class Purchase(
    val orderId: String?,
    val purchaseToken: String,
    val products: List<String>,
    val purchaseTime: Long,
    val purchaseState: Int
) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
