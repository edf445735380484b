package com.lorleren.jyandroid.protocols

/**
 * On the device-limit error, success is false and data still carries the account id and its
 * devices.
 */
data class TclAuthorizationApiResponse(
    val success: Boolean,
    val data: TclAuthorization?,
    val error: TclError?
)

/**
 * Each device is JSON text: {"deviceId", "model", "lastUsed"}.
 */
data class TclAuthorization(
    val id: String,
    val name: String?,
    val email: String?,
    val picture: String?,
    val devices: Array<String>?
)
