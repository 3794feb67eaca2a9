package app.databinding

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.app.MainActivity

class NavHostTitleObserver(private val activity: MainActivity) : Observer<NavHostFragment>{

    /**
     * Each emitted host sets the action bar title from its current destination. It also forwards
     * that destination, with the arguments of the last fragment in the host's child fragment
     * manager, to the activity's app bar controller.
     */
    override fun onChanged(host: NavHostFragment) {

        val controller = host.navController
        val title = TripUtils.formatDestinationTitle(controller.currentDestination, host)
        activity.supportActionBar?.title = title

        val cfm = host.childFragmentManager
        val fragments = cfm.fragments
        // last() throws if the host has no child fragments yet.
        val current = fragments.last()

        // passes the current destination and the shown fragment's arguments to the app bar controller
        activity
            .appBarOnChange
            .onDestinationChanged(
            controller,
            controller.currentDestination!!,
            current.arguments
        )
    }

}
