package com.lorleren.jyandroid

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.lorleren.jyandroid.databinding.ActivitySplashScreenBinding

/**
 * The launcher: shows the logo for a moment, then hands on to StartupActivity, which decides
 * between the sign-in screens and MainActivity.
 */
class SplashScreenActivity : AppCompatActivity() {
    companion object {
        private const val DELAY_MILLIS = 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish() keeps back from StartupActivity or MainActivity from returning to the splash.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, StartupActivity::class.java))
            finish()
        }, DELAY_MILLIS)
    }
}
