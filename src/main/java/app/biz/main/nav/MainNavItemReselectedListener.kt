package app.biz.main.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class MainNavItemReselectedListener(
	private val fragmentManager: FragmentManager,
	private val fragments: SparseArray<Fragment>,
	private val selectedIndex: Ref.IntRef,
	private val tag: String,
	private val pendingFlag: Ref.BooleanRef,
	private val state: MutableLiveData<*>,
) : BottomNavigationView.OnNavigationItemReselectedListener {

	/**
	 * Reselecting the current tab leaves fragments, selection and state unchanged.
	 */
	override fun onNavigationItemReselected(item: MenuItem) {
	}
}
