/*
 * Reply envelope for a redeem call: success flag, optional text, optional error.
 */
package com.lorleren.jyandroid.protocols

data class TclRedeemApiResponse(
    val success: Boolean,
    val data: String?,
    val error: TclError?
)
