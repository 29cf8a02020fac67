package tech.dravalin.dealersarepartners.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tech.dravalin.dealersarepartners.BuildConfig;

/**
 * Holds one Retrofit instance, built once when the class loads, that every createService call
 * shares.
 */
public class ServiceGenerator {
    /**
     * The system property dealer.api.url, when set, points the app at another server.
     */
    private static final String BASE_URL = System.getProperty("dealer.api.url", "https://api.partnerportal.example/api/v1/");
    private static final int TIMEOUT = 30;
    /**
     * The client must exist before this builder, so getClient runs during static initialisation.
     */
    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(getClient().build())
            // Replies reach the callbacks on the main thread, where they touch views.
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .addConverterFactory(GsonConverterFactory.create());
    private static Retrofit retrofit = builder.build();

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    private static OkHttpClient.Builder
    getClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Request bodies carry passwords and tokens, so log them only in debug builds
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(loggingInterceptor);
        }

        // The call timeout caps the whole call at 30 seconds, including connect and read, which
        // each also have a 30-second limit.
        httpClientBuilder.callTimeout(TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        // A failed connection is not retried silently; the error reaches the caller's onFailure.
        httpClientBuilder.retryOnConnectionFailure(false);
        return httpClientBuilder;
    }
}
