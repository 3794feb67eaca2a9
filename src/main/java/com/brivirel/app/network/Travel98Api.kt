package com.brivirel.app.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface Travel98Api {
    @GET("v1/areas/app")
    fun get_areas() : Observable<AreaResponse>

    /**
     * type fills one path segment. Retrofit URL-encodes it, so a slash in it won't add segments.
     */
    @GET("v1/{type}")
    fun query(@Path("type") type: String,
                   @Query("area") area: String,
                   @Query("page") page: Int) : Observable<PagingData<Poi>>

    @GET("v1/hotels")
    fun query_hotels(@Query("area") area: String,
                   @Query("page") page: Int) : Observable<PagingData<Poi>>

    @GET("v1/pois/search")
    fun get_search(@Query("area") area: String,
                   @Query("cur") cur: String,
                   @Query("q") q: String,
                   @Query("lat") lat: String,
                   @Query("lng") lng: String) : Observable<ItemKeyPagingData>

    @GET("v1/{type}/{poiId}")
    fun get_poi_detail(@Path("type") type: String,
                       @Path("poiId") poiId: String) : Observable<Poi>

    @POST("v1/session/register")
    fun register(@Body regReq: RegisterRequest): Observable<SessionResponse>

    @POST("v1/session/forgot")
    fun session_forgot(@Body fReq: SessionForgotRequest): Observable<CommonResponse>

    @POST("v1/session")
    fun session(@Body sessionReq: SessionRequest): Observable<SessionResponse>

    @GET("v1/coupons")
    fun get_coupons() : Observable<GetCoupons>

    @GET("v1/currencies")
    fun get_currencies() : Observable<GetCurrency.Response>

    @GET("v1/maps/distance")
    fun get_distance(@Query("origin") origin: String,
                     @Query("destination") destination: String,
                     @Query("mode") mode: String) : Observable<GetDistance.Response>

    /**
     * The parts carry no name here, so each MultipartBody.Part must be built with its own
     * form-data name.
     */
    @Multipart
    @POST("v1/session/info")
    fun uploadUserInfo(@Part file: MultipartBody.Part,
                       @Part infoData: MultipartBody.Part,
                       @Part prev_img_path: MultipartBody.Part): Observable<UploadUserInfoResponse>

    @GET("v1/members/{id}")
    fun get_member(@Path("id") memberId: String): Observable<Member>

    @GET("v1/pois/ranges")
    fun get_poi_ranges(@Query("center") center: String,
                @Query("except") except: String) : Observable<GetRanges>

    @GET("v1/pois/next")
    fun get_next(@Query("pkey") pkey: String): Observable<GoNext.Response>

    /**
     * Absolute URL, so Retrofit skips the base URL and this call goes to another host. The email
     * is sent as a form field.
     */
    @POST("https://api.example/member/send_verify_act")
    @FormUrlEncoded
    fun post_send_verifiy_act(@Field("email") email: String): Observable<VerifyActResp>

    @GET
    @Streaming
    fun get_stream(@Url url: String): Observable<ResponseBody>

    @GET("v1/trips/my")
    fun get_my_trips(): Observable<MyTripsResponse>

    @POST("v2/trips")
    fun create_trip(@Body createReq: CreateTrip.Request): Observable<CreateTrip.Response>

    @POST("v2/trips/copy")
    fun copy_trip(@Body copyReq: CreateTrip.CopyRequest): Observable<CreateTrip.Response>

    @GET("v2/trips/samples")
    fun get_samples(): Observable<MyTripsResponse>

    /**
     * Sends the last known modification time in If-Modified-Since, which HTTP expects as an
     * HTTP-date string.
     */
    @PATCH("v2/trips/{tripId}")
    fun patch_trip(@Path("tripId") tripId: Int,
                       @Header("If-Modified-Since") lastModifiedTime: String,
                       @Body params: PatchTrip.Request): Observable<PatchTrip.Response>

    @GET("v2/trips/{tripId}")
    fun get_trip(@Path("tripId") tripId: Int) : Observable<GetTripResp>

    /**
     * Uses the v1 path and a String id, unlike the v2 trip calls that take an Int.
     */
    @DELETE("v1/trips/{tripId}")
    fun delete_trip(@Path("tripId") tripId: String): Observable<CommonResponse>
}
