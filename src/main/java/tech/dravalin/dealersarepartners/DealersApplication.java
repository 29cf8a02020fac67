package tech.dravalin.dealersarepartners;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/**
 * Initialises WorkManager when the process starts, since no library manifest provider does it in
 * this build; DashboardActivity schedules its worker through it.
 */
public class DealersApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This must run once per process before any getInstance call. Calling it a second time
        // throws IllegalStateException.
        WorkManager.initialize(this, new Configuration.Builder().build());
    }
}
