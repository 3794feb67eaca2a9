/*
 * Holds a list row's progress bar, retry button and error text with its retry callback; each view
 * must exist in the layout, or construction throws.
 */
package app.biz.search.keyword

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.app.R

class NetworkStateViewHolder(
        view: View, val retryCallback: () -> Unit) : RecyclerView.ViewHolder(view) {
    val progressBar: View = view.findViewById<View>(R.id.progress_bar)!!
    val retryButton: Button = view.findViewById<Button>(R.id.retry_button)!!
    val errorMsg: TextView = view.findViewById<TextView>(R.id.error_msg)!!

}
