/*
 * Click listener that runs the given row holder's retry callback.
 */
package app.biz.search.keyword

import android.view.View

class RetryClickListener(private val retryHolder: NetworkStateViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        retryHolder.retryCallback?.invoke()
    }
}
