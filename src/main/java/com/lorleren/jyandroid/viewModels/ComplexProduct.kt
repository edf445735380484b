package com.lorleren.jyandroid.viewModels

import com.android.billingclient.api.ProductDetails
import com.lorleren.jyandroid.protocols.TclProductItem

/**
 * A product of the book server with its store details (price, purchase offer).
 */
data class ComplexProduct(val tclProduct: TclProductItem, val storeProduct: ProductDetails)
