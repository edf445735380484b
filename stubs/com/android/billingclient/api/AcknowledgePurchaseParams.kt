/*
 * Stand-in for the Google Play Billing library, which is not served here. It keeps the library's
 * names and shapes that the app calls and answers unpaid: a billing flow ends with no purchase.
 */
package com.android.billingclient.api

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {

    class Builder internal constructor() {
        private var purchaseToken: String? = null

        fun setPurchaseToken(purchaseToken: String): Builder = apply { this.purchaseToken = purchaseToken }

        fun build(): AcknowledgePurchaseParams =
            AcknowledgePurchaseParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
