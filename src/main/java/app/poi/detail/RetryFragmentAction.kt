package app.poi.detail

import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment

/**
 * 讓 Fragment 的 retry() 函式變成 Lambda function
 */
class RetryFragmentAction(val fragment: PoiDetailFragment): () -> Unit {
    /**
     * Lets fragment.retry() be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
        fragment.retry()
    }
}
