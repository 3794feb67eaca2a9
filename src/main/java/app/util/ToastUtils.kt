package app.util

import android.content.Context
import android.widget.Toast
import com.brivirel.app.network.NetworkState

object ToastUtils {
    /** Shows the state's message for the given Toast length. */
    fun show(state: NetworkState<*>, context: Context, length: Int) {
        Toast.makeText(context, state.msg, length).show()
    }
}
