package com.lorleren.jyandroid.cores

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

object UserInterfaceUtility {
    /**
     * Draws the content behind the status and navigation bars, which become transparent.
     */
    fun edgesIgnoringSafeArea(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}

/**
 * Shows message in a dialog with an OK button.
 */
fun alert(context: Context, message: String) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton("OK", null)
        .show()
}
