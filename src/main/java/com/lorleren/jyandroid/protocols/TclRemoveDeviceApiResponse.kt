/*
 * Reply envelope for device removal: success flag, optional text, optional error.
 */
package com.lorleren.jyandroid.protocols

data class TclRemoveDeviceApiResponse(
    val success: Boolean,
    val data: String?,
    val error: TclError?
)
