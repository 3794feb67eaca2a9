/*
 * Loads the signed-in member for the profile screen and handles logout. Creating the view model
 * calls loadMember. loadMember reads the stored session, fetches that user's member record and
 * reports loading, success or error through memberState. logout deletes the session and the cached
 * LastTrip objects off the main thread, then clears the token and the analytics user, and reports
 * through logoutState. In both flows any exception becomes an error message from TripUtils.
 */
package app.biz.main.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.Analytics
import app.databinding.TripUtils
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.Member
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Travel98Api
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class MeViewModel : ViewModel() {
    val api: Travel98Api = ApiService.travel98Api
    val db: AppDataBase = AppDataBase.getInstance()

    val logoutState = MutableLiveData<NetworkState<String>>()
    val memberState: MutableLiveData<NetworkState<Member>> = MutableLiveData()

    init {
        loadMember()
    }

    fun loadMember() {
        viewModelScope.launch {
            try {
                // This is set first, so observers show loading while the session and member calls
                // are pending.
                memberState.value = NetworkState.loading()
                val session = db.sessionDao().getSession().await()
                val member = api.get_member(session.user_id).await()
                // The analytics user id is set only after the member request has succeeded.
                Analytics.setUserId(session.user_id)
                memberState.value = NetworkState.success(member)
            } catch (e: Exception) {
                memberState.value = NetworkState.error(TripUtils.getErrorMessage(e))
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                logoutState.value = NetworkState.loading()
                // andThen starts the LastTrip deletion only after removeSession has completed.
                db.sessionDao().removeSession()
                    .andThen(db.easyObjectDao.delete(LastTrip::class.java))
                    .subscribeOn(Schedulers.io())
                    .await()
                // Cleared only after local data is removed, so a failed logout keeps the current
                // user id and token.
                ApiService.setAccessToken("")
                Analytics.setUserId(null)
                logoutState.value = NetworkState.success()
            } catch (e: Exception) {
                logoutState.value = NetworkState.error(TripUtils.getErrorMessage(e))
            }
        }
    }
}
