/*
 * Builds one shared Retrofit client for the trip API and attaches a stored access token as a
 * custom header on requests. The init block loads the saved token from the "network" preferences,
 * then adds a header interceptor ahead of a Timber body logger. setAccessToken saves a new token
 * and swaps the in-memory copy, so later requests use it without rebuilding the client.
 */
package com.brivirel.app.network

import android.content.Context
import com.google.gson.Gson
import com.brivirel.app.App
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

object ApiService {
    /**
     * Volatile so the interceptor, which runs on OkHttp threads, sees a token set from another
     * thread.
     */
    @Volatile
    private var token: String = ""

    val travel98Api: Travel98Api

    /** The trip service; the setting brivirel.api_url points the app at another server. */
    val baseUrl: String = System.getProperty("brivirel.api_url", "https://tripservice.example/api/")

    /** Where the verify mail is resent; the setting brivirel.verify_url overrides it. */
    val verifyUrl: String = System.getProperty("brivirel.verify_url", "https://api.example/member/send_verify_act")

    init {
        token = App.instance.getSharedPreferences("network", Context.MODE_PRIVATE)
                .getString("access_token", "")!!
        val httpLogger = HttpLoggingInterceptor.Logger { message ->
            run {
                Timber.tag("OkHttp").d(message)
            }
        }
        val loggingInterceptor =
                HttpLoggingInterceptor(httpLogger)
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // The header interceptor runs before this logger, so without redaction the token would
        // appear in the BODY-level logs.
        loggingInterceptor.redactHeader("App-cus-x-header")
        val okHttpClient = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    var request = chain.request()
                    // An empty token, the default when none is saved, sends the request with no
                    // header.
                    if (token.isNotEmpty()) {
                        request = request
                                .newBuilder()
                                .addHeader("App-cus-x-header", token)
                                .build()
                    }
                    chain.proceed(request)
                }
                .addInterceptor(loggingInterceptor)
                .build()

        val gson = Gson()
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        this.travel98Api = retrofit.create(Travel98Api::class.java)
    }

    fun setAccessToken(token: String) {
        App.instance.getSharedPreferences("network", Context.MODE_PRIVATE)
                .edit()
                .putString("access_token", token)
                .apply()
        // apply() writes to disk asynchronously, but this field change takes effect for the next
        // request.
        this.token = token
    }
}
