/*
 * Collapses the screen's sliding-up panel whenever the view this listener is set on is clicked.
 */
package app.poi.detail

import android.view.View
import app.databinding2.PoiDetailBinding
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * 點擊時, 收合滑動面板
 */
class PanelCollapseListener(
    val binding: PoiDetailBinding
): View.OnClickListener {
    override fun onClick(v: View?) {
        binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }
}
