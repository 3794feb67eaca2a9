package app.biz.main.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class MainNavItemSelectedListener(
	private val fragmentManager: FragmentManager,
	private val fragmentTags: SparseArray<String>,
	private val selectedTag: Ref.ObjectRef<String?>,
	private val firstFragmentTag: String,
	private val isOnFirstFragment: Ref.BooleanRef,
	private val selectedNavHost: MutableLiveData<NavHostFragment>,
) : BottomNavigationView.OnNavigationItemSelectedListener {

	/**
	 * Attaches the chosen tab's nav host and detaches the others; leaving the first tab is kept on
	 * the back stack under its tag, so back returns to it. Returning true lets the tapped item be
	 * shown as selected.
	 */
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		if (fragmentManager.isStateSaved) return false
		val newTag = fragmentTags[item.itemId]
		if (selectedTag.element == newTag) return false
		fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
		val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
		if (firstFragmentTag != newTag) {
			// After the pop only the first tab's host is attached besides the chosen one.
			fragmentManager.beginTransaction()
				.attach(selected)
				.setPrimaryNavigationFragment(selected)
				.detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
				.addToBackStack(firstFragmentTag)
				.setReorderingAllowed(true)
				.commit()
		}
		selectedTag.element = newTag
		isOnFirstFragment.element = newTag == firstFragmentTag
		selectedNavHost.value = selected
		return true
	}
}
