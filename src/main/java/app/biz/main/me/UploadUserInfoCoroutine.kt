/*
 * Uploads a new profile photo, nickname and description as one multipart request and reports
 * progress through the view model's edit state. It posts loading first, then awaits the request.
 * On success it updates the cached profile and posts the returned avatar URL; any exception is
 * posted as an error instead.
 */
package app.biz.main.me

import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadUserInfoCoroutine(private val viewModel: ProfileEditorViewModel,
                              private val imageFile: File,
                              private val nickname: String,
                              private val description: String) {

    /**
     * As a CoroutineScope extension it needs a scope as receiver, but it launches nothing itself
     * and only suspends at the await.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.editState.postValue(NetworkState.loading())
        try {
            // create upload body
            val imagePart = MultipartBody.Part.createFormData("profilePhoto", "user-profile.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), imageFile))
            // A null filename and media type make these plain form fields; toByteArray encodes the
            // text as UTF-8.
            val nickPart = MultipartBody.Part.createFormData("nick", null,
                RequestBody.create(null, nickname.toByteArray()))
            val descPart = MultipartBody.Part.createFormData("desc", null,
                RequestBody.create(null, description.toByteArray()))

            // make the upload request
            val single = ApiService.travel98Api.uploadUserInfo(nickPart, descPart, imagePart)
                .subscribeOn(Schedulers.io())
            // This suspends until the Single emits; a failed request is thrown here and handled by
            // the catch.
            val response = single.await()

            // update our model
            val newProfile = viewModel.profileLiveData.value!!.copy(
                nick = nickname,
                desc = description,
                avatar_file_path = imageFile.absolutePath)
            // The copy above needs profileLiveData to already hold a value, otherwise the !!
            // throws and an error is posted instead. The avatar is stored as the local file path,
            // not the server URL.
            viewModel.profileLiveData.postValue(newProfile)
            viewModel.editState.postValue(NetworkState.success(response.avatar_url))
        } catch (t: Exception) {
            viewModel.editState.postValue(NetworkState.error(TripUtils.getErrorMessage(t)))
        }
    }
}
