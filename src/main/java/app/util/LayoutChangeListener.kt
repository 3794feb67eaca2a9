package app.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Waits for the row's first layout, then stretches it to the bottom of its list.
 */
class LayoutChangeListener(val holder: RecyclerView.ViewHolder) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so the listener runs once per deferral.
        view.removeOnLayoutChangeListener(this)
        val parent = view.parent as? RecyclerView ?: return
        val diff = parent.height - view.bottom
        if (diff != 0) {
            view.minimumHeight = view.height + diff
            view.post(FixHeightRunnable(holder))
        }
    }
}
