/*
 * Fades a dimming overlay in when the floating actions menu expands and out when it collapses,
 * hiding the overlay only once the fade-out ends.
 */
package app.trip.detail.poi

import android.view.View
import androidx.core.view.isVisible
import com.brivirel.app.R
import com.getbase.floatingactionbutton.FloatingActionsMenu

class FragmentMenuListener(private val fragment: TripDayActionViewHolder) : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    /**
     * The overlay is looked up again on every access, and `!!` throws if the root view has no
     * overlay.
     */
    private val overlay get() = fragment.binding.root.findViewById<View>(R.id.overlay)!!

    override fun onMenuExpanded() {
        overlay.isVisible = true
        // Setting alpha to 0 first makes each expansion fade in from fully transparent.
        overlay.alpha = 0f
        overlay.animate().alpha(0.7f).start()
    }

    override fun onMenuCollapsed() {
        overlay.animate().alpha(0.0f).withEndAction {
            overlay.isVisible = false
        }.start()
    }
}
