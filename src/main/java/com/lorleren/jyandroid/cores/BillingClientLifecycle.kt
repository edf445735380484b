/*
 * Wraps one Play Billing client for the whole application. create builds the client with this
 * object as purchase and connection listener and starts connecting, and destroy ends a ready
 * connection. When the billing library reports a completed purchase, it is sent to the server
 * through TclProtocolApi, acknowledged with Play only after the server reports success, and then
 * the user's library is fetched again; outcomes go to the optional OnBillingListener. Results are
 * processed only while the application's account state holds a user id.
 */
package com.lorleren.jyandroid.cores

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import androidx.lifecycle.LifecycleObserver

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.protocols.TclProtocolApi
import com.lorleren.jyandroid.viewModels.LibraryViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingClientLifecycle private constructor(private val app: Application) :
        LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Set by the caller to receive purchase outcomes; while it is null, outcomes are dropped
     * silently.
     */
    var listener: OnBillingListener? = null
    /**
     * Null until create runs; while it is null, acknowledgement and reconnection are skipped
     * through the safe calls.
     */
    var billingClient: BillingClient? = null

    override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchases: MutableList<Purchase>?
    ) {
        // The cast gives access to account state and the database; an Application of another type
        // throws ClassCastException here.
        val app = this.app as JinyongApplication
        // With no user id, the whole result is ignored, including completed purchases, so nothing
        // is sent or acknowledged.
        app.accountState.id.value?.let { user ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (purchases != null) {
                        for (purchase in purchases) {
                            when (purchase.purchaseState) {
                                // Pending purchases only notify the listener; nothing is sent to
                                // the server or acknowledged for them here.
                                Purchase.PurchaseState.PENDING -> {
                                    listener?.onPending()
                                }
                                Purchase.PurchaseState.PURCHASED -> {
                                    // Each purchased item gets its own coroutine, so the network
                                    // call does not block this callback.
                                    GlobalScope.launch {
                                        // A purchase without an order id is skipped, with no
                                        // listener callback.
                                        purchase.orderId?.let { gid ->
                                            try {
                                                // Only the first product of the purchase is
                                                // reported, along with its token and purchase time.
                                                val result = TclProtocolApi.retrofitService.purchase(user, gid, purchase.purchaseToken, purchase.products[0], purchase.purchaseTime)
                                                if (result.success) {
                                                    // Acknowledgement follows server confirmation, so a
                                                    // failed server call leaves the purchase
                                                    // unacknowledged.
                                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                            .setPurchaseToken(purchase.purchaseToken)
                                                    // The suspend acknowledgePurchase extension runs on
                                                    // the IO dispatcher, and its result is not checked.
                                                    withContext(Dispatchers.IO) {
                                                        billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
                                                    }
                                                    listener?.onBought()
                                                    // A new LibraryViewModel is built only to refetch
                                                    // the user's library after the purchase.
                                                    LibraryViewModel(app.applicationContext, app.database.libraryDao()).fetch(user, null)
                                                } else {
                                                    listener?.onFailed()
                                                }
                                            } catch (ex: Exception) {
                                                // Any exception from the server call or the
                                                // acknowledgement is reported the same way as an
                                                // unsuccessful response.
                                                listener?.onFailed()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // An OK result with a null purchase list is only logged, using the
                        // response code.
                        Log.d("ERROR", billingResult.responseCode.toString())
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    // Nothing to do when the user cancels the purchase flow.
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Log.d("OWNED", purchases.toString())
                }
                else -> {
                    Log.d("ERROR", billingResult.responseCode.toString())
                }
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingResult.responseCode
    }

    override fun onBillingServiceDisconnected() {
        // Reconnects immediately on every disconnect, reusing this object as the state listener.
        billingClient?.startConnection(this)
    }

    fun create() {
        // Each call replaces any existing client with a new one; pending purchases are enabled for
        // one-time products, so PENDING states can reach onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(app.applicationContext)
                .setListener(this)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .build()
        billingClient?.run {
            // A new client is not yet ready, so the connection is started here; the result arrives
            // in onBillingSetupFinished.
            if (!isReady) {
                startConnection(this@BillingClientLifecycle)
            }
        }
    }

    fun destroy() {
        billingClient?.run {
            // Only a ready client is disconnected; the billingClient reference itself is kept.
            if (isReady) {
                endConnection()
            }
        }
    }

    companion object {
        /**
         * Double-checked locking: the volatile field is read without a lock, then checked again
         * inside synchronized, so one instance is created; later calls ignore the app argument.
         */
        fun getInstance(app: Application): BillingClientLifecycle =
                instance ?: synchronized(this) {
                    instance ?: BillingClientLifecycle(app).also { instance = it }
                }

        /**
         * The static field keeps the Application reference for the whole process lifetime.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BillingClientLifecycle? = null
    }

    /**
     * onBought and onFailed are called from GlobalScope coroutines on background threads, so
     * implementations must switch threads before doing UI work.
     */
    interface OnBillingListener {
        fun onPending()
        fun onFailed()
        fun onBought()
    }
}
