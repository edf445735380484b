/*
 * Declares the service's HTTP endpoints as Retrofit suspend calls, each resolved against the
 * Retrofit instance's base URL and returning a reply envelope. GET calls send their arguments as
 * query parameters, while the POST calls are form-encoded and send theirs as body fields.
 */
package com.lorleren.jyandroid.protocols

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TclProtocolService {
    /**
     * Takes no arguments; the products come back in the envelope's data array.
     */
    @GET("products/android")
    suspend fun products(): TclProductsApiResponse

    /**
     * Sends productId as the id query parameter; the item arrives in data.
     */
    @GET("product/android")
    suspend fun product(@Query("id") productId: String): TclProductApiResponse

    @GET("special/android")
    suspend fun specialList(): TclSpecialApiResponse

    @GET("library/android")
    suspend fun library(@Query("account") accountId: String): TclLibraryApiResponse

    @GET("config/android")
    suspend fun config(): TclConfigApiResponse

    /**
     * Shares its reply type with the three sign-in calls and heartbeat, so callers can read all of
     * them the same way.
     */
    @GET("activate/android")
    suspend fun activate(
        @Query("id") localId: String,
        @Query("code") code: String
    ): TclAuthorizationApiResponse

    /**
     * All four values go in the query string; the Long timestamp is sent as its decimal text.
     */
    @GET("accessBook/android")
    suspend fun accessBook(
        @Query("id") bookId: String,
        @Query("account") accountId: String,
        @Query("ts") timestamp: Long,
        @Query("secret") secret: String
    ): TclAccessBookApiResponse

    @GET("trial/android")
    suspend fun trialUrl(@Query("id") productId: String): TclTrialApiResponse

    @FormUrlEncoded
    @POST("redeem/android")
    suspend fun redeem(
        @Field("account") account: String,
        @Field("id") id: String
    ): TclRedeemApiResponse

    /**
     * The model and deviceId fields go along with the credentials here, as in the other sign-in
     * calls.
     */
    @FormUrlEncoded
    @POST("sign-in/local/android")
    suspend fun signInLocal(
        @Field("id") id: String,
        @Field("password") password: String,
        @Field("model") model: String,
        @Field("deviceId") deviceId: String
    ): TclAuthorizationApiResponse

    @FormUrlEncoded
    @POST("sign-in/facebook/android")
    suspend fun signInFacebook(
        @Field("token") token: String,
        @Field("model") model: String,
        @Field("deviceId") deviceId: String
    ): TclAuthorizationApiResponse

    @FormUrlEncoded
    @POST("sign-in/google/android")
    suspend fun signInGoogle(
        @Field("token") token: String,
        @Field("model") model: String,
        @Field("deviceId") deviceId: String
    ): TclAuthorizationApiResponse

    @FormUrlEncoded
    @POST("sign-up/android")
    suspend fun signUp(
        @Field("email") email: String,
        @Field("password") password: String
    ): TclSignUpApiResponse

    /**
     * Sends account and deviceId in the form body and answers with the same authorization envelope
     * as sign-in.
     */
    @FormUrlEncoded
    @POST("heartbeat/android")
    suspend fun heartbeat(
        @Field("account") accountId: String,
        @Field("deviceId") deviceId: String
    ): TclAuthorizationApiResponse

    @FormUrlEncoded
    @POST("removeDevice/android")
    suspend fun removeDevice(
        @Field("account") accountId: String,
        @Field("deviceId") deviceId: String
    ): TclRemoveDeviceApiResponse

    /**
     * Answers with the product list envelope rather than a purchase-specific type, so callers read
     * products from data.
     */
    @FormUrlEncoded
    @POST("purchase/android")
    suspend fun purchase(
        @Field("account") account: String,
        @Field("orderId") orderId: String,
        @Field("token") token: String,
        @Field("productId") productId: String,
        @Field("purchaseTime") purchaseTime: Long
    ): TclProductsApiResponse

}
