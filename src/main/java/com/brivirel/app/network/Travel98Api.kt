/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * returns an RxJava Single that emits one decoded response or an error. Relative paths resolve
 * against the Retrofit base URL, while get_stream and post_send_verifiy_act take a full URL. Trips
 * are created, read and patched under v2 but deleted under v1.
 */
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
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface Travel98Api {
    @GET("v1/areas/app")
    fun get_areas() : Single<AreaResponse>

    /**
     * The {type} segment picks the collection, so type "x" with area "a" and page 2 becomes GET
     * v1/x?area=a&page=2. Retrofit URL-encodes path values, so a slash in type does not add a
     * segment.
     */
    @GET("v1/{type}")
    fun query(@Path("type") type: String,
                   @Query("area") area: String,
                   @Query("page") page: Int) : Single<PagingData<Poi>>

    @GET("v1/hotels")
    fun query_hotels(@Query("area") area: String,
                   @Query("page") page: Int) : Single<PagingData<Poi>>

    /**
     * Every parameter is a string, so the caller formats lat and lng. Non-null values are always
     * sent, even when empty.
     */
    @GET("v1/pois/search")
    fun get_search(@Query("area") area: String,
                   @Query("cur") cur: String,
                   @Query("q") q: String,
                   @Query("lat") lat: String,
                   @Query("lng") lng: String) : Single<ItemKeyPagingData>

    /**
     * Uses the same {type} segment as query, followed by the id, e.g. v1/x/42.
     */
    @GET("v1/{type}/{poiId}")
    fun get_poi_detail(@Path("type") type: String,
                       @Path("poiId") poiId: String) : Single<Poi>

    @POST("v1/session/register")
    fun register(@Body regReq: RegisterRequest): Single<SessionResponse>

    @POST("v1/session/forgot")
    fun session_forgot(@Body fReq: SessionForgotRequest): Single<CommonResponse>

    @POST("v1/session")
    fun session(@Body sessionReq: SessionRequest): Single<SessionResponse>

    @GET("v1/coupons")
    fun get_coupons() : Single<GetCoupons>

    @GET("v1/currencies")
    fun get_currencies() : Single<GetCurrency.Response>

    @GET("v1/maps/distance")
    fun get_distance(@Query("origin") origin: String,
                     @Query("destination") destination: String,
                     @Query("mode") mode: String) : Single<GetDistance.Response>

    @Multipart
    @POST("v1/session/info")
    fun uploadUserInfo(@Part file: MultipartBody.Part,
                       @Part infoData: MultipartBody.Part,
                       @Part prev_img_path: MultipartBody.Part): Single<UploadUserInfoResponse>

    @GET("v1/members/{id}")
    fun get_member(@Path("id") memberId: String): Single<Member>

    @GET("v1/pois/ranges")
    fun get_poi_ranges(@Query("center") center: String,
                @Query("except") except: String) : Single<GetRanges>

    @GET("v1/pois/next")
    fun get_next(@Query("pkey") pkey: String): Single<GoNext.Response>

    /**
     * url is ApiService.verifyUrl, on another host than the base URL. The email is sent as a form
     * field.
     */
    @POST
    @FormUrlEncoded
    fun post_send_verifiy_act(@Url url: String, @Field("email") email: String): Single<VerifyActResp>

    @GET
    @Streaming
    fun get_stream(@Url url: String): Single<ResponseBody>

    @GET("v1/trips/my")
    fun get_my_trips(): Single<MyTripsResponse>

    @POST("v2/trips")
    fun create_trip(@Body createReq: CreateTrip.Request): Single<CreateTrip.Response>

    @POST("v2/trips/copy")
    fun copy_trip(@Body copyReq: CreateTrip.CopyRequest): Single<CreateTrip.Response>

    @GET("v2/trips/samples")
    fun get_samples(): Single<MyTripsResponse>

    /**
     * The If-Modified-Since header is passed verbatim from the caller's last known modification
     * time. The trip id is an Int here but a String in delete_trip.
     */
    @PATCH("v2/trips/{tripId}")
    fun patch_trip(@Path("tripId") tripId: Int,
                       @Header("If-Modified-Since") lastModifiedTime: String,
                       @Body params: PatchTrip.Request): Single<PatchTrip.Response>

    @GET("v2/trips/{tripId}")
    fun get_trip(@Path("tripId") tripId: Int) : Single<GetTripResp>

    @DELETE("v1/trips/{tripId}")
    fun delete_trip(@Path("tripId") tripId: String): Single<CommonResponse>
}
