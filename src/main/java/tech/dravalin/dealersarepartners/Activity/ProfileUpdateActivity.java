/*
 * Lets the signed-in dealer edit their profile. onCreate fills ten text fields from SharedPref and
 * sets the Save button to call updateUser. updateUser builds a User from those fields, shows a
 * progress dialog and sends the user with the stored bearer token through Retrofit's enqueue. The
 * reply comes back through a callback that dismisses the same dialog. On success the callback
 * writes the user back to SharedPref and finishes the activity; on any other outcome it shows a
 * toast, and the form stays open for another try.
 */
package tech.dravalin.dealersarepartners.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.dravalin.dealersarepartners.R;
import tech.dravalin.dealersarepartners.helper.SharedPref;
import tech.dravalin.dealersarepartners.model.User;
import tech.dravalin.dealersarepartners.network.RestClient;
import tech.dravalin.dealersarepartners.network.ServiceGenerator;
import tech.dravalin.dealersarepartners.network.model.UserUpdateRequest;
import tech.dravalin.dealersarepartners.network.model.UserUpdateResponse;

/**
 * Form prefilled from SharedPref; Save posts the edited profile to the server and, once the server
 * accepts it, stores it in SharedPref and closes.
 */
public class ProfileUpdateActivity extends AppCompatActivity {
    /**
     * Created once in onCreate. displayProgress and cancelProgress both use this one instance, so
     * each save shows and then dismisses the same dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Each field is looked up once in onCreate, then read again by updateUser when Save is tapped.
     */
    private EditText editTextNameEn;
    private EditText editTextNameRe;
    private EditText editTextShopNameEn;
    private EditText editTextShopNameRe;
    private EditText editTextPhone;
    private EditText editTextPhone1;
    private EditText editTextPhone2;
    private EditText editTextPhone3;
    private EditText editTextAddr1;
    private EditText editTextAddr2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);
        progressDialog = new ProgressDialog(this);

        // The form starts from whatever SharedPref holds. ProfileTest shows the profile screen
        // storing the server's fields there before this form opens.
        SharedPref sharedPref = new SharedPref(this);
        editTextNameEn = findViewById(R.id.editTextNameEn);
        editTextNameRe = findViewById(R.id.editTextNameRe);
        editTextShopNameEn = findViewById(R.id.editTextShopNameEn);
        editTextShopNameRe = findViewById(R.id.editTextShopNameRe);
        editTextPhone = findViewById(R.id.editTextPhone);
        editTextPhone1 = findViewById(R.id.editTextPhone1);
        editTextPhone2 = findViewById(R.id.editTextPhone2);
        editTextPhone3 = findViewById(R.id.editTextPhone3);
        editTextAddr1 = findViewById(R.id.editTextAddr1);
        editTextAddr2 = findViewById(R.id.editTextAddr2);

        editTextNameEn.setText(sharedPref.getUserNameEn());
        editTextNameRe.setText(sharedPref.getUserNameRe());
        editTextShopNameEn.setText(sharedPref.getShopNameEn());
        editTextShopNameRe.setText(sharedPref.getShopNameRe());
        editTextPhone.setText(sharedPref.getPhone());
        editTextPhone1.setText(sharedPref.getPhone1());
        editTextPhone2.setText(sharedPref.getPhone2());
        editTextPhone3.setText(sharedPref.getPhone3());
        editTextAddr1.setText(sharedPref.getAddr1());
        editTextAddr2.setText(sharedPref.getAddr2());

        // The listener only starts updateUser; all handling of the reply happens in that method's
        // callbacks.
        findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUser();
            }
        });
    }

    /**
     * The id, dealer id and confirmation are not edited here, so they come from SharedPref.
     */
    private void updateUser() {
        SharedPref sharedPref = new SharedPref(this);
        final User user = new User();
        user.setId(sharedPref.getUserId());
        user.setDealerId(sharedPref.getDealerId());
        user.setConfirmed(sharedPref.getIsConfirm());
        // Text is taken exactly as typed, with no trimming or emptiness check, so a cleared field
        // is sent as an empty string.
        user.setNameEn(editTextNameEn.getText().toString());
        user.setNameRe(editTextNameRe.getText().toString());
        user.setShopNameEn(editTextShopNameEn.getText().toString());
        user.setShopNameRe(editTextShopNameRe.getText().toString());
        user.setPhone(editTextPhone.getText().toString());
        user.setPhone1(editTextPhone1.getText().toString());
        user.setPhone2(editTextPhone2.getText().toString());
        user.setPhone3(editTextPhone3.getText().toString());
        user.setAddr1(editTextAddr1.getText().toString());
        user.setAddr2(editTextAddr2.getText().toString());

        // The dialog is shown before the call is enqueued, so it is already up when either
        // callback dismisses it.
        displayProgress();

        RestClient client = ServiceGenerator.createService(RestClient.class);

        // Name-value pairs passed to updateUser: a JSON Accept type and a bearer Authorization
        // built from the stored token. For example, token-asha gives "Bearer token-asha".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("Accept", "application/json");
        parameters.put("Authorization", "Bearer " + sharedPref.getUserToken());

        // enqueue returns at once, and exactly one of the two callbacks below follows later.
        client.updateUser(parameters, new UserUpdateRequest(user)).enqueue(new Callback<UserUpdateResponse>() {
            @Override
            public void onResponse(Call<UserUpdateResponse> call, Response<UserUpdateResponse> response) {
                cancelProgress();
                // Retrofit's body() is null for a non-successful HTTP reply, so such a reply falls
                // to the else branch, just like a status other than 1.
                UserUpdateResponse apiResponse = response.body();
                // Only status 1 counts as accepted. ProfileTest's refused save shows that any
                // other reply keeps the form open and shows the toast.
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    // The empty token keeps the stored bearer token.
                    new SharedPref(ProfileUpdateActivity.this).setUserDetails(user, "");
                    // The activity finishes only after SharedPref has been written, so the stored
                    // profile already matches what was accepted when the form closes.
                    finish();
                } else {
                    // A reply that was not accepted gets this message, while onFailure uses
                    // "Failed to save", so the two outcomes can be told apart.
                    toast("Failed to update, please try again later");
                }
            }

            @Override
            public void onFailure(Call<UserUpdateResponse> call, Throwable t) {
                // Reached when no reply arrived at all, for example when the server is
                // unreachable. The dialog must be dismissed here too, or it would stay on screen.
                cancelProgress();
                toast("Failed to save, please try again later");
            }
        });
    }

    private void displayProgress() {
        progressDialog.setTitle("Saving, Please wait...");
        progressDialog.show();
    }

    private void cancelProgress() {
        progressDialog.dismiss();
    }

    /**
     * Shows a short toast on this activity. Despite the parameter's name, it carries any message
     * passed in.
     */
    private void toast(final String error) {
        Toast.makeText(ProfileUpdateActivity.this, error, Toast.LENGTH_SHORT).show();
    }
}
