/*
 * Wraps the outcome of a network call as one of four states, with an optional payload, message,
 * error and retry callback. Each factory builds one state and leaves the other fields at their
 * defaults. Only error() sets msg, error and retry.
 */
package com.brivirel.app.network

import androidx.lifecycle.MutableLiveData

data class NetworkState<T>(val state: NetworkState.State, val msg: String = "", val data: T? = null, val error: Throwable? = null, var retry: (() -> Unit)? = null) {

    enum class State {
        EMPTY,
        FAILED,
        LOADING,
        SUCCESS
    }

    companion object {

        /**
         * These shared instances are typed NetworkState<Any>, so they can be posted to the
         * LiveData that liveData() returns.
         */
        val EMPTY = NetworkState<Any>(NetworkState.State.EMPTY);
        val SUCCESS = NetworkState<Any>(NetworkState.State.SUCCESS)
        val LOADING = NetworkState<Any>(NetworkState.State.LOADING)

        fun <T>loading() : NetworkState<T> {
            return NetworkState(state = NetworkState.State.LOADING)
        }

        fun <T>success(data: T? = null) : NetworkState<T> {
            return NetworkState(state = NetworkState.State.SUCCESS, data = data)
        }

        /**
         * Passing retry lets a caller re-run the request that failed.
         */
        fun <T>error(msg: String, error: Throwable? = null, retry: (() -> Unit)? = null) : NetworkState<T> {
            return NetworkState(state = NetworkState.State.FAILED, msg = msg, error = error, retry = retry)
        }

        fun <T>empty() : NetworkState<T> {
            return NetworkState(state = NetworkState.State.EMPTY)
        }

        fun liveData() : MutableLiveData<NetworkState<Any>> {
            return MutableLiveData()
        }
    }
}
