/*
 * Reply envelope for a product list: success flag, optional item array, optional error.
 */
package com.lorleren.jyandroid.protocols

data class TclProductsApiResponse(
    val success: Boolean,
    val data: Array<TclProductItem>?,
    val error: TclError?
)
