// Stand-in for the Facebook login SDK, which can't be had here: it signs in a test identity named by the
// system property "signin.facebook.email" (default "facebook.reader@example.com") and hands back the
// token the stub book server takes, "facebook:<email>". An empty property stands for a cancelled login.
package com.facebook.login

import android.content.Context

class LoginManager private constructor() {
    /** Calls [callback] with the test identity's token, or null when the login is cancelled. */
    fun logIn(context: Context, callback: (token: String?) -> Unit) {
        val email = System.getProperty("signin.facebook.email", "facebook.reader@example.com")
        callback(if (email.isEmpty()) null else "facebook:$email")
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
