/*
 * Reply envelope for one product: success flag, optional item, optional error.
 */
package com.lorleren.jyandroid.protocols

data class TclProductApiResponse(
    val success: Boolean,
    val data: TclProductItem?,
    val error: TclError?
)
