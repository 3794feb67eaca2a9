/*
 * Runs one request at a time into a shared LiveData. load cancels any still-active job, resets the
 * state to empty, then starts the action with that LiveData and the argument, keeping the returned
 * Job for the next cancel.
 */
package app.trip.args

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.brivirel.app.network.NetworkState
import kotlinx.coroutines.Job

class RequestStateLiveData<T, P>(private val action: (MutableLiveData<NetworkState<P>>, T) -> Job) {

    private var job: Job? = null
    val state = MutableLiveData<NetworkState<P>>()

    fun reset() {
        job?.takeIf {it.isActive}?.cancel()
        state.value = NetworkState.empty()
    }

    fun load(value: T) {
        reset()
        job = action(state, value)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<NetworkState<P>>) {
        // A SUCCESS already held would be redelivered to the new observer when its owner becomes
        // active, so the wrapper drops that first value.
        val skipFirst = state.value?.state == NetworkState.State.SUCCESS
        state.observe(owner, SkipFirstObserver<P>(skipFirst, observer))
    }

}
