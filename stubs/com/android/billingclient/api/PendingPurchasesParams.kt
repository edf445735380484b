/*
 * Stand-in for the Google Play Billing library, which is not served here. It keeps the library's
 * names and shapes that the app calls and answers unpaid: a billing flow ends with no purchase.
 */
package com.android.billingclient.api

class PendingPurchasesParams private constructor(internal val oneTimeProducts: Boolean) {

    class Builder internal constructor() {
        private var oneTimeProducts = false

        fun enableOneTimeProducts(): Builder = apply { oneTimeProducts = true }

        fun build(): PendingPurchasesParams = PendingPurchasesParams(oneTimeProducts)
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
