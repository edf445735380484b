package com.lorleren.jyandroid.enums

/**
 * code is what AccountState stores as the sign-in type.
 */
enum class SignInType(val code: String) {
    None("none"),
    Local("local"),
    Google("google"),
    Facebook("facebook")
}
