/*
 * Reads and writes the reader's preferences in the app's default SharedPreferences, with one
 * getter and one setter per key. Each getter looks up the store again and falls back to a fixed
 * default when the key has never been saved. Each setter writes a single key and commits
 * synchronously, so a read right after a set returns the new value. The EPUB compatibility default
 * alone depends on the device, through isSamsungDevice.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager
import java.util.Locale

class Settings(val context: Context) {

    /**
     * Defaults to 0 until setThemeIndex has stored a value.
     */
    val themeIndex: Int
        get() = sharedPreferences.getInt("theme", 0)

    val fontIndex: Int
        get() = sharedPreferences.getInt("font", 0)

    /**
     * Stored as a Float, so a Double passed to setTextSize comes back with Float precision;
     * defaults to 1.2.
     */
    val textSize: Double
        get() = sharedPreferences.getFloat("text_size", 1.2f).toDouble()

    /**
     * 是否顯示頭部導覽欄.
     */
    val showTopInfoBar: Boolean
        get() =  sharedPreferences.getBoolean("showTopInfoBar", true)

    /**
     * 是否顯示底部導覽欄.
     */
    val showBottomInfoBar: Boolean
        get() = sharedPreferences.getBoolean("showBottomInfoBar", true)

    /**
     * True時，頭部與底部設為相反排版.
     */
    val swapInfoBarPosition : Boolean
        get() = sharedPreferences.getBoolean("swapInfoBarPosition", false)

    /**
     * True時，交換實體按鍵的頁面翻動順序
     */
    val swapPhysicalKeyPageTurnOrder : Boolean
        get() = sharedPreferences.getBoolean("swapPhysicalKeyPageTurnOrder", false)

    /**
     * With no saved value, this is true on devices that isSamsungDevice matches and false
     * elsewhere.
     */
    val epubReadingCompatibilityMode: Boolean
        get() = sharedPreferences.getBoolean("epub_reading_compatibility_mode", isSamsungDevice())

    fun setThemeIndex(index: Int) {
        // commit writes to storage before returning, unlike apply; its Boolean result is not
        // checked.
        val editor = sharedPreferences.edit()
        editor.putInt("theme", index)
        editor.commit()
    }

    fun setFontIndex(index: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt("font", index)
        editor.commit()
    }

    /**
     * Narrowed to Float to match the getFloat read in textSize.
     */
    fun setTextSize(size: Double) {
        val editor = sharedPreferences.edit()
        editor.putFloat("text_size", size.toFloat())
        editor.commit()
    }

    fun setShowTopInfoBar(enabled: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("showTopInfoBar", enabled)
        editor.commit()
    }

    fun setShowBottomInfoBar(enabled: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("showBottomInfoBar", enabled)
        editor.commit()
    }

    fun setSwapInfoBarPosition(enabled: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("swapInfoBarPosition", enabled)
        editor.commit()
    }

    fun setSwapPhysicalKeyPageTurnOrder(enabled: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("swapPhysicalKeyPageTurnOrder", enabled)
        editor.commit()
    }

    fun setEpubReadingCompatibilityMode(enabled: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("epub_reading_compatibility_mode", enabled)
        editor.commit()
    }

    /**
     * Matches "samsung" as a substring of either the manufacturer or the brand. Both are
     * lowercased with Locale.ROOT so the device language does not change the result, and a null
     * field becomes an empty string, which matches nothing.
     */
    fun isSamsungDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER?.trim()?.lowercase(Locale.ROOT).orEmpty()
        val brand = Build.BRAND?.trim()?.lowercase(Locale.ROOT).orEmpty()
        return manufacturer.contains("samsung") || brand.contains("samsung")
    }

    /**
     * Fetched on every access rather than cached, always from the package's default preferences
     * file.
     */
    private val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)
}
