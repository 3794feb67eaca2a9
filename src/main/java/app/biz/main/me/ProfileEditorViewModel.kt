package app.biz.main.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.TripUtils
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Okio
import timber.log.Timber
import java.io.File

class ProfileEditorViewModel(val cacheFolder: File) : ViewModel() {
    val api = ApiService.travel98Api
    val database = AppDataBase.getInstance()
    val profileLiveData = MutableLiveData<VProfile>()
    /**
     * Shared by loadProfile and updateProfile, so observers see the state of whichever ran last.
     */
    val updateState = NetworkState.liveData()
    val editState = MutableLiveData<NetworkState<String>>()

    init {
        Timber.d("init")
        // Loading starts on creation, so the cached avatar and fields are fetched once per
        // ViewModel.
        loadProfile()
    }

    /**
     * Upload avatar, name and description to server.
     * */
    fun updateProfile(name: String, desc: String, imageFile: File) {
        viewModelScope.launch {
            try {
                // The upload needs a stored session (the server knows the user by its token). A
                // missing session or a failed upload ends in the error state.
                database.sessionDao().getSession().flatMap { _ ->
                    api.uploadUserInfo(
                        MultipartBody.Part.createFormData("profilePhoto", imageFile.name,
                            RequestBody.create(MediaType.parse("image/jpg"), imageFile)),
                        MultipartBody.Part.createFormData("nick", name),
                        MultipartBody.Part.createFormData("desc", desc))
                }.subscribeOn(Schedulers.io()).await()
                profileLiveData.value = VProfile(name, desc, imageFile.absolutePath)
                updateState.value = NetworkState.success()
            } catch (e: Exception) {
                updateState.value = NetworkState.error(TripUtils.getErrorMessage(e))
            }
        }
    }

    /**
     * Load user profile from local and server and cache to local.
     * */
    fun loadProfile() {
        // Set before the coroutine starts, so observers see loading at once.
        updateState.value = NetworkState.loading()
        viewModelScope.launch {
            try {
                val user = database.sessionDao().getSession().flatMap { session ->
                    api.get_member(session.user_id)
                }.map { member ->
                    val body = ApiService.travel98Api.get_stream(member.avatar).blockingGet()
                    // The avatar is cached under the MD5 hash of its URL
                    val downloadedFile = File(cacheFolder, "${member.avatar.md5()}.jpg")
                    // The same URL always maps to the same file, so a reload overwrites the
                    // earlier copy.
                    val sink = Okio.buffer(Okio.sink(downloadedFile))
                    // Closing flushes the buffer, so the whole image is on disk before its path is
                    // published. use closes the sink and the body on failure too.
                    body.use { sink.use { it.writeAll(body.source()) } }
                    VProfile(member.nick, member.desc, downloadedFile.absolutePath)
                }.subscribeOn(Schedulers.io()).await()
                profileLiveData.value = user
                // Loading ends in empty, not success, which only a finished update sets.
                updateState.value = NetworkState.empty()
            } catch (e: Exception) {
                updateState.value = NetworkState.error(TripUtils.getErrorMessage(e))
            }
        }
    }

    /**
     * avatar_file_path is the local cached file, not the server URL.
     */
    data class VProfile(val nick: String, val desc: String, val avatar_file_path: String)
}
