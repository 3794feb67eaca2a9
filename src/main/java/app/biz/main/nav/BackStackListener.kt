package app.biz.main.nav

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Keeps the bottom navigation and the nav host consistent whenever the fragment back stack
 * changes.
 */
class BackStackListener(
    val bottomNavigation: BottomNavigationView,
    val isOnFirstFragment: Ref.BooleanRef,
    val backStack: FragmentManager,
    val firstFragmentTag: String,
    val firstFragmentGraphId: Ref.IntRef,
    val selectedNavHost: LiveData<NavHostFragment>
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        // Runs only while isOnFirstFragment holds false. An empty back stack leaves found false, so
        // the home tab gets selected.
        if (!isOnFirstFragment.element) {
            // Fall back to the home tab once the first fragment has left the back stack
            var found = false
            for (index in 0 until backStack.backStackEntryCount) {
                if (backStack.getBackStackEntryAt(index).name == firstFragmentTag) {
                    found = true
                    break
                }
            }
            if (!found) {
                bottomNavigation.selectedItemId = firstFragmentGraphId.element
            }
        }

        val hostFragment = selectedNavHost.value
        if (hostFragment != null) {
            // A host with no current destination is sent to its graph, which opens the graph's
            // start destination.
            if (hostFragment.navController.currentDestination == null) {
                hostFragment.navController.navigate(hostFragment.navController.graph.id)
            }
        }
    }
}
