/*
 * Reply envelope for a trial: success flag, optional URL, optional error.
 */
package com.lorleren.jyandroid.protocols

data class TclTrialApiResponse(
    val success: Boolean,
    val data: TclTrialUrl?,
    val error: TclError?
)
