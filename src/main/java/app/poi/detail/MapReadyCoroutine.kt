package app.poi.detail

import androidx.lifecycle.whenStarted
import com.google.android.gms.maps.GoogleMap
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment

/**
 * 地圖準備完成後, 等到 STARTED 狀態再執行
 */
class MapReadyCoroutine(
    val fragment: PoiDetailFragment,
    val map: GoogleMap
) {
    /**
     * Waits for STARTED before running observePoiState; the block pauses whenever the lifecycle
     * falls below STARTED.
     */
    suspend operator fun invoke() {
        fragment.lifecycle.whenStarted {
            observePoiState(this@MapReadyCoroutine)
        }
    }
}
