/*
 * Hosts the signed-in screens: a navigation host whose destinations are tied to a bottom tab bar
 * in both directions, a back handler that closes the whole task at the root, and an observer that
 * returns to the startup screen when the account's signed flag turns false. Tab taps drive
 * navigation, and destination changes drive tab selection and visibility, so the two listeners set
 * in actions() must stay in step.
 */
package com.lorleren.jyandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorleren.jyandroid.cores.UserInterfaceUtility
import com.lorleren.jyandroid.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    /**
     * This is the nullable backing field; binding throws if it is read before the inflate in
     * onCreate.
     */
    private var _binding: ActivityMainBinding? = null
    private val binding get() = _binding!!
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val host = supportFragmentManager
            .findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        navController = host.navController

        UserInterfaceUtility.edgesIgnoringSafeArea(window)

        // Runs after navController is assigned, because both listeners set in actions() use it.
        actions()

        // Signed out here or by a refused heartbeat: a new task, so back from the sign-in screen
        // does not return to the signed-in screens.
        (application as JinyongApplication).accountState.signed.observe(this) {
            if (it == false) {
                startActivity(Intent(this, StartupActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }

        onBackPressedDispatcher.addCallback(this) {
            // No previous entry means the current screen is the root, so back closes every
            // activity in the task instead of leaving an empty host.
            if (navController.previousBackStackEntry?.destination == null) {
                finishAffinity()
            } else {
                navController.navigateUp()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun actions() {
        binding.tabMenuBarNavigation.setOnItemSelectedListener {
            val destId: Int =
                when (it.itemId) {
                    R.id.tab_menu_home -> R.id.homeFragment
                    R.id.tab_menu_shop -> R.id.shopFragment
                    R.id.tab_menu_library -> R.id.libraryFragment
                    R.id.tab_menu_author -> R.id.authorFragment
                    R.id.tab_menu_account -> R.id.accountFragment
                    else -> R.id.homeFragment
                }

            // Skipping navigation to the current destination stops the same screen stacking up. It
            // also ends the loop when the destination listener below sets selectedItemId, which
            // calls this listener again.
            if (navController.currentDestination == null || navController.currentDestination?.id != destId) {
                navController.navigate(destId)
            }

            // Returning true shows the tapped item as selected.
            true
        }

        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.homeFragment -> {
                    binding.tabMenuBarNavigation.selectedItemId = R.id.tab_menu_home
                    binding.tabMenuBarNavigation.visibility = View.VISIBLE
                }
                R.id.shopFragment -> {
                    binding.tabMenuBarNavigation.selectedItemId = R.id.tab_menu_shop
                    binding.tabMenuBarNavigation.visibility = View.VISIBLE
                }
                R.id.libraryFragment -> {
                    binding.tabMenuBarNavigation.selectedItemId = R.id.tab_menu_library
                    binding.tabMenuBarNavigation.visibility = View.VISIBLE
                }
                R.id.authorFragment -> {
                    binding.tabMenuBarNavigation.selectedItemId = R.id.tab_menu_author
                    binding.tabMenuBarNavigation.visibility = View.VISIBLE
                }
                R.id.accountFragment -> {
                    binding.tabMenuBarNavigation.selectedItemId = R.id.tab_menu_account
                    binding.tabMenuBarNavigation.visibility = View.VISIBLE
                }
                else -> binding.tabMenuBarNavigation.visibility = View.GONE
            }
        }
    }
}
