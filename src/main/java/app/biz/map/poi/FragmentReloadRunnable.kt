/*
 * Runnable wrapper that calls reload on the given PoiMapFragment when run.
 */
package app.biz.map.poi

import com.brivirel.app.biz.main.map.PoiMapFragment

class FragmentReloadRunnable(private val fragment: PoiMapFragment) : Runnable {
    override fun run() {
        fragment.reload()
    }
}
