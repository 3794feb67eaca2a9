/*
 * Hosts the auth navigation graph under a toolbar action bar and sends both system back and
 * toolbar up through one path. onBackPressed first calls onSupportNavigateUp. That call lets an
 * enabled Toggleable first fragment absorb the event; otherwise it pops the NavController back
 * stack. The dispatcher's default back handling runs only when neither consumed the event.
 * onCreate must assign navHostFragment before any back or up event arrives.
 */
package com.brivirel.app.biz

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.brivirel.app.R
import app.databinding.Toggleable

class AuthActivity : AppCompatActivity() {
    override fun onBackPressed() {
        if(!onSupportNavigateUp()) {
            onBackPressedDispatcher.onBackPressed()
        }
    }
    override fun onSupportNavigateUp():Boolean {
        // Only the first child fragment is checked, and the host must hold at least one, since
        // index 0 is read directly.
        val topFragment = navHostFragment.childFragmentManager.fragments[0]
        if(topFragment is Toggleable && topFragment.isEnabled()){
            return true
        }else{
            return navHostFragment.navController.popBackStack()
        }
    }
    lateinit var navHostFragment: NavHostFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        var node: NavDestination = navController.graph
        val topLevelDestinations = HashSet<Int>()

        // Nested graphs resolve to their innermost start destination
        while (node is NavGraph) {
            node = node.findNode(node.startDestination)!!
        }
        // This single innermost start destination is the only top-level one, so it shows no up
        // arrow while every other destination does.
        topLevelDestinations.add(node.id)
        // When the controller cannot navigate up, the fallback returns false and the up action
        // reports that it was not handled.
        val navigateUpFallback = AppBarConfiguration.OnNavigateUpListener { false }
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations).setFallbackOnNavigateUpListener(
            navigateUpFallback
        ).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }
}
