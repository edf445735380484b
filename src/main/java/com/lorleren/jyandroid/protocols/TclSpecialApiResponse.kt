/*
 * Reply envelope: success flag, optional special lists, optional error.
 */
package com.lorleren.jyandroid.protocols

data class TclSpecialApiResponse(
    val success: Boolean,
    val data: Array<TclSpecialItem>?,
    val error: TclError?
)
