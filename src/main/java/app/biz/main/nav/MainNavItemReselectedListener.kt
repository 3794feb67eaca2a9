/*
 * Handles a tap on the bottom-navigation tab that is already shown. It finds that tab's
 * NavHostFragment by the tag mapped from the item id, then pops its navigation stack.
 */
package app.biz.main.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainNavItemReselectedListener(
	private val fragmentTags: SparseArray<String>,
	private val fragmentManager: FragmentManager,
) : BottomNavigationView.OnNavigationItemReselectedListener {

	/**
	 * Reselecting the current tab pops its back stack to the graph's start.
	 */
	override fun onNavigationItemReselected(item: MenuItem) {
		val selected = fragmentManager.findFragmentByTag(fragmentTags[item.itemId]) as NavHostFragment
		val navController = selected.navController
		// Passing false keeps the start destination itself on the stack, so the tab lands on it.
		navController.popBackStack(navController.graph.startDestination, false)
	}
}
