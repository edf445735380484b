package com.lorleren.jyandroid.protocols

/**
 * A new account answers success false with the Unactivated status until it is activated.
 */
data class TclSignUpApiResponse(
    val success: Boolean,
    val data: String?,
    val error: TclError?
)
