/*
 * Shows the signed-in user's saved profile and refreshes it from the server. onResume at once
 * fills the views from values cached in SharedPref, while getProfile(), started in onCreate, asks
 * the server for the latest user record. On success it stores the record in SharedPref and redraws
 * the views from there, so the cache is the single source the views are filled from. Any failure
 * swaps in the retry layout and hides the edit FAB. The FAB opens the update screen and finishes
 * this one.
 */
package tech.dravalin.dealersarepartners.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.dravalin.dealersarepartners.R;
import tech.dravalin.dealersarepartners.helper.SharedPref;
import tech.dravalin.dealersarepartners.network.ConnectionDetector;
import tech.dravalin.dealersarepartners.network.RestClient;
import tech.dravalin.dealersarepartners.network.ServiceGenerator;
import tech.dravalin.dealersarepartners.network.model.ProfileRequest;
import tech.dravalin.dealersarepartners.network.model.ProfileResponse;

public class ProfileActivity extends AppCompatActivity {
    private static final String TAG = "ProfileActivity";
    private static final int ADD_FLAT = 1;
    private static final int ADD_OCCUPANT = 2;
    private static final int REFRESH_FLATS = 3;
    private Button buttonAdd;
    private ProgressDialog progressDialog;
    private View occupantLayout;
    private ConnectionDetector connectionDetector;
    private View tryAgainLayout;
    private FloatingActionButton fab;
    private ProgressBar loadingProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = findViewById(R.id.textViewTryAgain);
        textView.setText("Failed to fetch latest data,\nplease connect to the internet and try again");

        buttonAdd = findViewById(R.id.buttonTryAgain);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProfile();
            }
        });

        FloatingActionButton floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, ProfileUpdateActivity.class));
                // finish() removes this screen from the back stack, so leaving the update screen
                // does not return to this instance.
                finish();
            }
        });

        // Assumes setSupportActionBar has already run above, or getSupportActionBar() would return
        // null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        getProfile();

    }

    /**
     * Runs after onCreate's getProfile() has been sent, so the cached profile appears while the
     * request is still in flight. It also runs on every return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
        displayOccupantData();
    }

    /**
     * fab must be found before makeOccupantLayoutVisible or makeAddOccupantLayoutVisible runs,
     * since both call show or hide on it. Lookups happen only while a field is still null.
     */
    private void init() {
        if (fab == null) {
            fab = findViewById(R.id.fab);
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (occupantLayout == null) {

            occupantLayout = findViewById(R.id.occupant_layout);
        } if (tryAgainLayout == null) {
            tryAgainLayout = findViewById(R.id.try_again_layout);
        }
            connectionDetector = new ConnectionDetector(this);

    }

    /**
     * Shows the FAB along with the profile layout, so editing is offered only while data is on
     * screen.
     */
    private void makeOccupantLayoutVisible() {
        runOnUiThread(new Runnable() {
            public void run() {
                fab.show();
                occupantLayout.setVisibility(View.VISIBLE);
                tryAgainLayout.setVisibility(View.GONE);
            }
        });

    }

    private void makeAddOccupantLayoutVisible() {
        runOnUiThread(new Runnable() {
            public void run() {
                fab.hide();
                occupantLayout.setVisibility(View.GONE);
                tryAgainLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Reads all ten fields from SharedPref rather than from a server reply, so it shows whatever
     * setUserDetails last stored. It also switches to the profile layout first, which hides an
     * earlier retry layout.
     */
    private void displayOccupantData() {
        SharedPref sharedPref = new SharedPref(this);
        makeOccupantLayoutVisible();
        TextView textViewNameEn = findViewById(R.id.textViewNameEn);
        TextView textViewNameRe = findViewById(R.id.textViewNameRe);
        TextView textViewShopNameEn = findViewById(R.id.textViewShopNameEn);
        TextView textViewShopNameRe = findViewById(R.id.textViewShopNameRe);
        TextView textViewPhone = findViewById(R.id.textViewPhone);
        TextView textViewPhone1 = findViewById(R.id.textViewPhone1);
        TextView textViewPhone2 = findViewById(R.id.textViewPhone2);
        TextView textViewPhone3 = findViewById(R.id.textViewPhone3);
        TextView textViewAddr1 = findViewById(R.id.textViewAddr1);
        TextView textViewAddr2 = findViewById(R.id.textViewAddr2);

        textViewNameEn.setText(sharedPref.getUserNameEn());
        textViewNameRe.setText(sharedPref.getUserNameRe());
        textViewShopNameEn.setText(sharedPref.getShopNameEn());
        textViewShopNameRe.setText(sharedPref.getShopNameRe());
        textViewPhone.setText(sharedPref.getPhone());
        textViewPhone1.setText(sharedPref.getPhone1());
        textViewPhone2.setText(sharedPref.getPhone2());
        textViewPhone3.setText(sharedPref.getPhone3());
        textViewAddr1.setText(sharedPref.getAddr1());
        textViewAddr2.setText(sharedPref.getAddr2());



    }

    private void getProfile() {
        displayProgress();

        RestClient client = ServiceGenerator.createService(RestClient.class);

        Map<String, String> parameters = new HashMap<>();
        parameters.put("Accept", "application/json");
        // Header map of Accept plus a Bearer token, and the user id in the request body, both read
        // from SharedPref.
        parameters.put("Authorization", "Bearer " + new SharedPref(this).getUserToken());

        client.getProfile(parameters, new ProfileRequest(new SharedPref(this).getUserId())).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    ProfileResponse apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {

                            // The reply's user is written to SharedPref first (with an empty
                            // second argument), because displayOccupantData reads only from there.
                            new SharedPref(ProfileActivity.this).setUserDetails(apiResponse.getData().getUser(), "");
                            displayOccupantData();
                            makeOccupantLayoutVisible();
                        } else {
                            toast("Failed to update, please try again later");
                            makeAddOccupantLayoutVisible();
                        }
                    } else {
                        // A null body, such as an HTTP error reply, also offers a retry.
                        toast("Failed to update, please try again later");
                        makeAddOccupantLayoutVisible();
                    }
                    // Dismisses the dialog on each path that doesn't throw; the catch and
                    // onFailure dismiss it on their own.
                    cancelProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelProgress();
                    makeAddOccupantLayoutVisible();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                try {
                    toast("Failed to fetch data, please try again later");
                    cancelProgress();
                    makeAddOccupantLayoutVisible();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Not wrapped in runOnUiThread, so it must be called on the UI thread, as onCreate and the
     * retry click do.
     */
    private void displayProgress() {
        if (progressDialog != null) {
            progressDialog.setTitle("Loading, Please wait...");
            progressDialog.show();
        }
    }

    private void cancelProgress() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    private void toast(final String error) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(ProfileActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
