/*
 * Declares the identity HTTP endpoints as a Retrofit interface that returns RxJava 1 Observables.
 * IdentityInitializer creates its implementation through ApiClient. Each call emits the whole
 * Response, so non-2xx codes arrive as values rather than errors, and callers branch on
 * response.code(). The member endpoints put the user id into the path.
 */
package no.dravanor.loyaltyapp.components.identity.api;

import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface IdentityManager {
    @POST("auth/login")
    Observable<Response<Session>> login(@Body Map<String, String> credentials);

    @POST("auth/refresh")
    Observable<Response<Session>> refresh(@Body Map<String, String> refreshToken);

    @GET("members/{userId}/profile")
    Observable<Response<UserRRO>> fetchUserProfile(@Path("userId") String userId);

    @PATCH("members/{userId}/profile")
    Observable<Response<Void>> updateProfile(@Path("userId") String userId, @Body Map<String, Object> properties);

    @POST("members/{userId}/verification_sms")
    Observable<Response<Void>> sendVerificationSms(@Path("userId") String userId, @Body Map<String, String> msisdn);
}
