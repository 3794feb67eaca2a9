/*
 * Holds the auth screens' state as LiveData and starts each login, registration and verify-mail
 * resend as a coroutine in viewModelScope. Each action builds a separate coroutine object that is
 * given this view model, presumably so that object can update the state fields. currentAccount
 * links register to resendVerifyMail, so a resend only targets a registered account after register
 * has been called.
 */
package app.auth.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.SessionResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.launch

class AuthViewModel : ViewModel() {
    val database = AppDataBase.getInstance()
    /**
     * Returns the private accountData object itself, not a copy, so a value set through account
     * changes accountData.
     */
    val account : MutableLiveData<String>
        get() = accountData

    private val accountData : MutableLiveData<String> = MutableLiveData("")

    val errorMessage: LiveData<String> = MutableLiveData<String>("")

    /**
     * A var that starts from NetworkState.liveData(); RegisterStateObserver sets its value back to
     * NetworkState.empty() after a successful registration.
     */
    var loginState: MutableLiveData<NetworkState<Any>> = NetworkState.liveData()

    val tokenState = MutableLiveData<NetworkState<String>>()

    private var currentAccount = ""

    init {
        Timber.d("init LoginViewModel")
    }

    /**
     * Lazy as with any RxJava chain: nothing runs until the Completable is subscribed, then the
     * Single's SessionResponse goes to a SessionSaveMapper built with this view model, and the
     * Single's error passes through.
     */
    fun chainSession(sessionResponse: Single<SessionResponse>): Completable{
        return sessionResponse.flatMapCompletable(SessionSaveMapper(this))
    }


    fun loginWithFacebook(fb_token : String) {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch { FacebookLoginCoroutine(this@AuthViewModel, fb_token).run { invoke() } }
    }

    fun login(account: String, password: String) {
        viewModelScope.launch { EmailLoginCoroutine(this@AuthViewModel, account, password).run { invoke() } }

    }

    fun register(account: String,password: String) {
        // Kept so resendVerifyMail can send the verify mail to the last registered account again.
        currentAccount = account

        viewModelScope.launch { RegisterCoroutine(this@AuthViewModel, account, password).run { invoke() } }

    }
    fun resendVerifyMail() {
        // the account is taken when the retry starts
        val account = currentAccount
        viewModelScope.launch { ResendVerifyMailCoroutine(this@AuthViewModel, account).run { invoke() } }
    }

}
