// Stand-in for the Google sign-in SDK, which can't be had here: it signs in a test identity named by the
// system property "signin.google.email" (default "google.reader@example.com") and hands back the token
// the stub book server takes, "google:<email>". An empty property stands for a cancelled sign-in.
package com.google.android.gms.auth.api.signin

import android.content.Context

object GoogleSignIn {
    /** Calls [callback] with the test identity's token, or null when the sign-in is cancelled. */
    @JvmStatic
    fun signIn(context: Context, callback: (token: String?) -> Unit) {
        val email = System.getProperty("signin.google.email", "google.reader@example.com")
        callback(if (email.isEmpty()) null else "google:$email")
    }
}
