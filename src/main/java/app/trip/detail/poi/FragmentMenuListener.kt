package app.trip.detail.poi

import androidx.core.view.isVisible
import com.getbase.floatingactionbutton.FloatingActionsMenu

class FragmentMenuListener(private val fragment: TripDayActionViewHolder) : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    override fun onMenuExpanded() {
        fragment.binding.overlay.isVisible = true
        // Reset to transparent so the overlay fades in from zero on every expand.
        fragment.binding.overlay.alpha = 0f
        fragment.binding.overlay.animate().alpha(0.7f).start()
    }

    override fun onMenuCollapsed() {
        // Hidden only when the fade ends, so it stays visible while fading out.
        fragment.binding.overlay.animate().alpha(0.0f).withEndAction {
            fragment.binding.overlay.isVisible = false
        }.start()
    }
}
