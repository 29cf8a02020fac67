package tech.dravalin.dealersarepartners.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.dravalin.dealersarepartners.helper.SharedPref;
import tech.dravalin.dealersarepartners.network.RestClient;
import tech.dravalin.dealersarepartners.network.ServiceGenerator;
import tech.dravalin.dealersarepartners.network.model.UploadTokenRequest;
import tech.dravalin.dealersarepartners.network.model.UploadTokenResponse;

/**
 * Sends the stored FCM token to the server with the saved user bearer token.
 */
public class MyWorker extends Worker {

    private SharedPref sharedPref;

    private static final String TAG = "MyWorker";

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        sharedPref = new SharedPref(context);

    }

    @Override
    public @NonNull
    Result doWork() {

        Log.d(TAG, "Performing long running task in scheduled job");

        String token = sharedPref.getFcmToken();

        uploadToken(token);

        // Reports success at once; the upload is enqueued asynchronously and its result never
        // reaches WorkManager.
        return Result.success();
    }

    private void uploadToken(final String token) {

        RestClient restClient = ServiceGenerator.createService(RestClient.class);

        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        header.put("Authorization", "Bearer " + sharedPref.getUserToken());

        UploadTokenRequest uploadTokenRequest = new UploadTokenRequest(token);

        Call<UploadTokenResponse> call = restClient.updateToken(header, uploadTokenRequest);
        // Callbacks run after doWork has returned, so WorkManager cannot retry on failure.
        call.enqueue(new Callback<UploadTokenResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadTokenResponse> call, @NonNull Response<UploadTokenResponse> response) {
                try {
                    UploadTokenResponse uploadTokenResponse = response.body();
                    // An empty body, such as from an error response, changes nothing in
                    // SharedPref.
                    if (uploadTokenResponse != null) {
                        if (uploadTokenResponse.getStatus() == 1) {
                            sharedPref.setIsTokenUploaded(true);
                            sharedPref.setFcmToken(token);
                            Log.d(TAG, "Token updated successfully");
                        } else {
                            Log.d(TAG, "Failed to update token");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadTokenResponse> call, @NonNull Throwable t) {
                try {
                    // A network failure also marks the token as uploaded, so it looks the same as
                    // a success to anything reading that flag.
                    sharedPref.setIsTokenUploaded(true);
                    sharedPref.setFcmToken(token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
