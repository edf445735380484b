package com.lorleren.jyandroid

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lorleren.jyandroid.databinding.ActivitySplashScreenBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
        // Cancelled with the activity, so backing out of the splash does not open the app after all.
        lifecycleScope.launch {
            delay(DELAY_MILLIS)
            startActivity(Intent(this@SplashScreenActivity, StartupActivity::class.java))
            finish()
        }
    }
}
