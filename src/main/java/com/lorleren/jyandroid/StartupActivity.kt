/*
 * Acts as the entry screen: it sends a signed-in user straight to the signed-in screens and
 * otherwise shows the sign-in navigation host, where back closes the task.
 */
package com.lorleren.jyandroid

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorleren.jyandroid.cores.UserInterfaceUtility
import com.lorleren.jyandroid.databinding.ActivityStartupBinding

class StartupActivity : AppCompatActivity() {
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Signed-in users never see this layout because the activity finishes at once, so
        // navController is not assigned on this path.
        if (isSignedIn()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        else {
            val binding = ActivityStartupBinding.inflate(layoutInflater)
            setContentView(binding.root)
            val host = supportFragmentManager
                .findFragmentById(R.id.sign_nav_host_fragment) as NavHostFragment
            navController = host.navController
            UserInterfaceUtility.edgesIgnoringSafeArea(window)
            onBackPressedDispatcher.addCallback(this) {
                finishAffinity()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun isSignedIn(): Boolean {
        val app = (applicationContext as JinyongApplication)
        // Reads the shared account state on the application object; a null value counts as signed
        // out.
        return (app.accountState.signed.value == true)
    }
}
