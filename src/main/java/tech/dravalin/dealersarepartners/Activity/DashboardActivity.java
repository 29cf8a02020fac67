/*
 * Main menu screen, shown after login: it sets the subtitle from saved preferences, makes sure a
 * notification channel exists, logs any extras the launching intent carries, and queues one
 * background MyWorker run. Menu buttons start the profile and content screens or open the about
 * page in a Custom Tab when a connection is found. Back needs two presses within two seconds to
 * leave. Three helper methods switch among the loading, retry and dashboard layouts, keeping
 * exactly one visible.
 */
package tech.dravalin.dealersarepartners.Activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import tech.dravalin.dealersarepartners.R;
import tech.dravalin.dealersarepartners.helper.SharedPref;
import tech.dravalin.dealersarepartners.network.ConnectionDetector;
import tech.dravalin.dealersarepartners.worker.MyWorker;

public class DashboardActivity extends AppCompatActivity {
    private static final String TAG = "DashboardActivity";
    private Context context;
    private View tryAgainLayout;
    private SharedPref sharedPref;
    private View loadingLayout;
    private View dashboardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        sharedPref = new SharedPref(this);
        context = this;
        ((TextView) findViewById(R.id.tv_subtitle)).setText(sharedPref.get_SUBTITLE_MAIN_MENU());
        dashboardView = findViewById(R.id.dashboard);
        loadingLayout = findViewById(R.id.loading_layout);
        tryAgainLayout = findViewById(R.id.try_again_layout);
        ((TextView) tryAgainLayout.findViewById(R.id.textViewTryAgain)).setText("Failed to setup your account, please try again");

        // Notification channels exist only from API 26 (O) on. Creating a channel with an id that
        // already exists does not add a second one, so this is safe to repeat on each launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // Only logs each extra at debug level; none of them change what this screen does.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d(TAG, "Key: " + key + " Value: " + value);
            }
        }
        scheduleJob();
    }

    private void scheduleJob() {
        // A new one-time request is queued on each onCreate, so recreating the activity queues
        // MyWorker again.
        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance().beginWith(myWorkRequest).enqueue();
    }


    /**
     * Set by the first back press and cleared 2000 ms later by the posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        // Example: back at 0 s shows the toast, and back again at 1.5 s exits. If the second press
        // comes at 2.5 s, the flag has already been reset, so it only shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Each of these three helpers makes exactly one of the three layouts visible and hides the
     * other two. They go through runOnUiThread, so any thread may call them.
     */
    private void showDashboardView() {
        runOnUiThread(new Runnable() {
            public void run() {
                tryAgainLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                dashboardView.setVisibility(View.VISIBLE);
            }
        });
    }
    private void showTryAgainView() {
        runOnUiThread(new Runnable() {
            public void run() {
                tryAgainLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                dashboardView.setVisibility(View.GONE);
            }
        });
    }

    private void showLoadingView() {
        runOnUiThread(new Runnable() {
            public void run() {
                tryAgainLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                dashboardView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {

            setTitle("Dealers are Partners");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it matches the android:onClick handler signature. The URL comes from a
     * string resource and opens in a Custom Tab coloured with the app's primary colours, but only
     * when ConnectionDetector reports a connection.
     */
    public void aboutUs(View view) {
        try {
            ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
            if (connectionDetector.isConnectingToInternet()) {
                Uri uri = Uri.parse(getString(R.string.aboutus_url));

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, uri);
            } else {
                Toast.makeText(this, getString(R.string.internetError), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void allLogs(View view) {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    public void getContents(View view) {
        startActivity(new Intent(this, ContentActivity.class));
    }
}
