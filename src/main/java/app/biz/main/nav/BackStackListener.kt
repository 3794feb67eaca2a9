package app.biz.main.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Keeps the bottom navigation and the nav host consistent whenever the fragment back stack
 * changes.
 */
class BackStackListener(
    val bottomNavigation: BottomNavigationView,
    val selectedTabRef: Ref.BooleanRef,
    val backStack: FragmentManager,
    val firstFragmentTag: String,
    val homeDestination: Ref.IntRef,
    val hostFragmentProvider: MutableLiveData<out Fragment>
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        // Runs only while selectedTabRef holds false. An empty back stack leaves found false, so
        // the home tab gets selected.
        if (!selectedTabRef.element) {
            // Fall back to the home tab once the first fragment has left the back stack
            var found = false
            for (index in 0 until backStack.backStackEntryCount) {
                if (backStack.getBackStackEntryAt(index).name == firstFragmentTag) {
                    found = true
                    break
                }
            }
            if (!found) {
                bottomNavigation.selectedItemId = homeDestination.element
            }
        }

        val hostFragment = hostFragmentProvider.value as NavHostFragment?
        if (hostFragment != null) {
            // A host with no current destination is sent to its graph, which opens the graph's
            // start destination.
            if (hostFragment.navController.currentDestination == null) {
                hostFragment.navController.navigate(hostFragment.navController.graph.id)
            }
        }
    }
}
