package app.navigation

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/** The tag of the nav host of the bottom bar's tab at [index]. */
fun makeFragmentName(index: Int) = "bottomNavigation#$index"

/**
 * The nav host tagged [fragmentTag], or a new one for [navGraphId] added to [containerId] under
 * that tag.
 */
fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    existingFragment?.let { return it }
    val navHostFragment = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction()
        .add(containerId, navHostFragment, fragmentTag)
        .commitNow()
    return navHostFragment
}
