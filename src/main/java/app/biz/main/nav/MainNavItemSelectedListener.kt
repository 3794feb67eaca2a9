package app.biz.main.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainNavItemSelectedListener(
	private val fragments: SparseArray<Fragment>,
	private val fragmentManager: FragmentManager,
) : BottomNavigationView.OnNavigationItemSelectedListener {

	/**
	 * Returning true lets the tapped item be shown as selected.
	 */
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		return true
	}
}
