package app.trip.args

import androidx.lifecycle.Observer
import com.brivirel.app.network.NetworkState

/*
  skipFirst 가 true 이면 첫 번째 값은 전달하지 않도록 옵저버를 wrap 한다.
 */
class SkipFirstObserver<T>(private var skipFirst: Boolean,
                            private val observer: Observer<NetworkState<T>>): Observer<NetworkState<T>> {

    override fun onChanged(t: NetworkState<T>) {
        // The flag is cleared after every value, so at most one delivery is ever dropped.
        if (!skipFirst) observer.onChanged(t)
        skipFirst = false
    }
}
