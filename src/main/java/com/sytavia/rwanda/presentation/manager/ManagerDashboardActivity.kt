/*
 * Hosts the manager area opened after a PIN check, tying the bottom navigation bar to the nav
 * host's controller so selecting an item navigates and the highlight follows the destination.
 */
package com.sytavia.rwanda.presentation.manager

import android.os.Bundle
import app.base.BaseActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.sytavia.rwanda.R
import databinding.ManagerDashboardBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManagerDashboardActivity : BaseActivity() {
    private lateinit var binding: ManagerDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManagerDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs after setContentView, which puts the layout and the host fragment it declares in
        // place; the cast fails if that id holds another fragment type.
        val navHost = supportFragmentManager.findFragmentById(R.id.manager_nav_host) as NavHostFragment
        val navController = navHost.navController
        binding.bottomNavigation.setupWithNavController(navController)
    }
}
