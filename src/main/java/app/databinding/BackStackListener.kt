/*
 * Asks the activity to rebuild its options menu every time the fragment back stack changes.
 */
package app.databinding

import androidx.fragment.app.FragmentManager
import com.brivirel.app.MainActivity

class BackStackListener(private val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.invalidateOptionsMenu()
    }
}
