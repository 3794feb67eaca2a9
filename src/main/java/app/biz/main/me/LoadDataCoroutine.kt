package app.biz.main.me

import app.databinding.TripUtils
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class LoadDataCoroutine(private val viewModel: SharedViewModel) {

    suspend operator fun CoroutineScope.invoke() {
        try {
            val single = viewModel.db.sessionDao().session
                .a()
                .a(AvatarDownloadMapper(this@LoadDataCoroutine))
                .c(SessionToMemberMapper(this@LoadDataCoroutine))
                .subscribeOn(Schedulers.io())
            // Suspends until the session query, run on the IO scheduler, yields a profile; any
            // failure arrives here as an exception.
            val profile = single.await()
            viewModel.profile.a(profile)
            viewModel.updateState.b(NetworkState.SUCCESS)
        } catch (t: Exception) {
            Timber.e(t)
            // Failures are reported through updateState instead of being thrown.
            viewModel.updateState.b(NetworkState.error(TripUtils.getErrorMessage(t)))
        }
    }
}
