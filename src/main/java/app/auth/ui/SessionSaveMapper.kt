/*
 * Maps a SessionResponse to a Completable that stores the session. It first sets the API access
 * token and the analytics user id. It then returns a chain that inserts a Session row, followed by
 * a Profile row built from the response's profile fields.
 */
package app.auth.ui

import app.databinding.Analytics
import com.brivirel.app.database.Profile
import com.brivirel.app.database.Session
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.SessionResponse
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * 處理 SessionResponse 的 mapper - 設置 token、存 Session + Profile 到 DB
 */
class SessionSaveMapper(private val viewModel: AuthViewModel) :
    Function<SessionResponse, Completable> {
    override fun apply(response: SessionResponse): Completable {
        val access_token = response.access_token
        // These two calls run as soon as apply runs, not when the returned Completable is
        // subscribed. They therefore take effect even if the later database writes fail.
        ApiService.setAccessToken(access_token)
        Analytics.setUserId(response.profile.user_id)
        return viewModel.database.sessionDao().insertSession(
            Session(
                lasttoken = response.lasttoken,
                access_token = access_token,
                user_id = response.profile.user_id
            )
        ).andThen(
            viewModel.database.profileDao().insertProfile(
                Profile(
                    user_id = response.profile.user_id,
                    user_nick = response.profile.user_nick,
                    email = response.profile.email,
                    desc = response.profile.desc,
                    avatar_url = response.profile.avatar_url
                )
            )
        )
    }
}
