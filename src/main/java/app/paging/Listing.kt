/*
 * Groups a paged list's data, its load and refresh states, and the refresh and retry callbacks
 * that a screen calls.
 */
package app.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.brivirel.app.network.NetworkState

data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState<Any>>,
    val refreshState: LiveData<NetworkState<Any>>, val refresh: () -> Unit,
    val retry: () -> Unit
)
