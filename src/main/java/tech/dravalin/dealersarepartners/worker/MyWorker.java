/*
 * Sends the push token stored on the device to the server, authorised with the user's bearer
 * token, and records whether the upload took. doWork reads the token, runs the upload
 * synchronously, then returns the result field, which the callback may have switched to retry. A
 * successful upload marks the token as uploaded. A transport failure marks it as not uploaded and
 * asks WorkManager to run the job again.
 */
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

public class MyWorker extends Worker {

    private SharedPref sharedPref;
    /**
     * Shared between doWork and the callback; it starts as success, and only onFailure changes it.
     */
    private Result result = Result.success();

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

        // The upload has finished by now; a failure to reach the server asks WorkManager to retry.
        return result;
    }

    private void uploadToken(final String token) {

        RestClient restClient = ServiceGenerator.createService(RestClient.class);

        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        // The bearer value is read from the stored user token on every run, so a token refreshed
        // between runs is picked up.
        header.put("Authorization", "Bearer " + sharedPref.getUserToken());

        UploadTokenRequest uploadTokenRequest = new UploadTokenRequest(token);

        Call<UploadTokenResponse> call = restClient.updateToken(header, uploadTokenRequest);
        // Runs the call on this worker thread, so the callback is done before doWork returns.
        Callback<UploadTokenResponse> callback = new Callback<UploadTokenResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadTokenResponse> call, @NonNull Response<UploadTokenResponse> response) {
                try {
                    UploadTokenResponse uploadTokenResponse = response.body();
                    // An HTTP error status leaves the body null, so nothing is stored and the
                    // result stays success.
                    if (uploadTokenResponse != null) {
                        // Only status 1 is treated as accepted; any other status is logged and
                        // leaves the stored flags as they were.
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
                    sharedPref.setIsTokenUploaded(false);
                    // The token is still saved, so the retried run reads it back in doWork and
                    // sends it again.
                    sharedPref.setFcmToken(token);
                    result = Result.retry();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // Errors from execute are routed to onFailure, so they become a retry instead of
            // escaping doWork.
            callback.onResponse(call, call.execute());
        } catch (Exception e) {
            callback.onFailure(call, e);
        }
    }
}
