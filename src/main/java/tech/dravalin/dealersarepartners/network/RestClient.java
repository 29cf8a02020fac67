/*
 * Declares the server endpoints as a Retrofit interface; ServiceGenerator turns it into a working
 * client that serializes each request object to a JSON body. Every endpoint is a POST whose
 * relative path is resolved against the base URL, which ends in a slash. Four endpoints (profile,
 * update, content and token) take a header map, and their callers fill it with Accept and a bearer
 * Authorization value, as MyWorker does. The login, register, OTP and password calls carry no
 * headers of their own. Each method returns an unexecuted Call, so the caller chooses whether to
 * run it with execute or enqueue.
 */
package tech.dravalin.dealersarepartners.network;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import tech.dravalin.dealersarepartners.network.model.ChangePasswordRequest;
import tech.dravalin.dealersarepartners.network.model.ChangePasswordResponse;
import tech.dravalin.dealersarepartners.network.model.ContentRequest;
import tech.dravalin.dealersarepartners.network.model.ContentResponse;
import tech.dravalin.dealersarepartners.network.model.LogInRequest;
import tech.dravalin.dealersarepartners.network.model.LogInResponse;
import tech.dravalin.dealersarepartners.network.model.OtpResendRequest;
import tech.dravalin.dealersarepartners.network.model.OtpResendResponse;
import tech.dravalin.dealersarepartners.network.model.ProfileRequest;
import tech.dravalin.dealersarepartners.network.model.ProfileResponse;
import tech.dravalin.dealersarepartners.network.model.RegisterRequest;
import tech.dravalin.dealersarepartners.network.model.RegisterResponse;
import tech.dravalin.dealersarepartners.network.model.UploadTokenRequest;
import tech.dravalin.dealersarepartners.network.model.UploadTokenResponse;
import tech.dravalin.dealersarepartners.network.model.UserUpdateRequest;
import tech.dravalin.dealersarepartners.network.model.UserUpdateResponse;
import tech.dravalin.dealersarepartners.network.model.VerifyRequest;
import tech.dravalin.dealersarepartners.network.model.VerifyResponse;

public interface RestClient {

    @POST("login")
    Call<LogInResponse> userLogin(@Body LogInRequest logInRequest);

    @POST("register")
    Call<RegisterResponse> register(@Body RegisterRequest registerRequest);

    @POST("verify/otp")
    Call<VerifyResponse> verifyOtp(@Body VerifyRequest verifyRequest);

    @POST("resend/otp")
    Call<OtpResendResponse> resendOtp(@Body OtpResendRequest otpResendRequest);

    @POST("dealer/profile")
    Call<ProfileResponse> getProfile(@HeaderMap Map<String, String> header, @Body ProfileRequest profileRequest);

    @POST("dealer/update")
    Call<UserUpdateResponse> updateUser(@HeaderMap Map<String, String> header, @Body UserUpdateRequest userUpdateRequest);

    /**
     * Unlike the dealer endpoints, this one takes no header map, so it sends no Authorization
     * header.
     */
    @POST("change-password")
    Call<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    @POST("dealer/content")
    Call<ContentResponse> getContent(@HeaderMap Map<String, String> header, @Body ContentRequest contentRequest);

    /**
     * MyWorker uses this endpoint to send the push token stored on the device.
     */
    @POST("token")
    Call<UploadTokenResponse> updateToken(@HeaderMap Map<String, String> header, @Body UploadTokenRequest uploadTokenRequest);

}
