/*
 * Robolectric tests of the launcher dashboard: the stored subtitle and title, the upload of the
 * stored push token by a WorkManager worker, the about-us link with and without a network, and
 * pressing back twice to exit. Token upload is checked in two places: the stub's record of pushed
 * tokens and the app's own uploaded flag in shared preferences. With the stub stopped, the tests
 * check that the work stays enqueued after one attempt. Any test that stops the stub restarts it
 * in finally on the same port, so the base URL the app already read still works.
 */
package tech.dravalin.dealersarepartners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.time.Duration;
import java.util.concurrent.ExecutionException;

import tech.dravalin.dealersarepartners.Activity.DashboardActivity;
import tech.dravalin.dealersarepartners.helper.SharedPref;
import tech.dravalin.dealersarepartners.worker.MyWorker;

public class DashboardTest extends AppTest {
    @Test
    public void launcherShowsDashboardWithStoredSubtitle() {
        // Written before the activity is created, because the subtitle is read during setup.
        new SharedPref(RuntimeEnvironment.getApplication()).set_SUBTITLE_MAIN_MENU("Welcome, partner");
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        assertEquals("Welcome, partner", ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Dealers are Partners", activity.getTitle().toString());
    }

    @Test
    public void launchingUploadsStoredPushToken() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        signIn("103", "token-meera").setFcmToken("push-meera-1");
        Robolectric.setupActivity(DashboardActivity.class);
        // The test waits twice: first for the stub to hold user 103's token, then for the app's
        // uploaded flag to turn true.
        waitFor(() -> "push-meera-1".equals(stub.pushToken("103")));
        waitFor(() -> isTokenUploaded(context));
    }

    @Test
    public void unreachableServerLeavesPushTokenForRetry() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        signIn("103", "token-meera").setFcmToken("push-meera-2");
        stub.stop();
        try {
            Robolectric.setupActivity(DashboardActivity.class);
            waitFor(() -> {
                WorkInfo work = tokenWork(context);
                // ENQUEUED after exactly one run attempt means the worker asked to run again
                // rather than ending.
                return work.getRunAttemptCount() == 1 && work.getState() == WorkInfo.State.ENQUEUED;
            });
        } finally {
            restartStub();
        }
        // Checked after the restart: the flag must still be false, so a later run still has the
        // token to upload.
        assertFalse(isTokenUploaded(context));
    }

    private static boolean isTokenUploaded(Context context) {
        // Reads the preference file and key named in resources, with false when the key was never
        // written.
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.key_is_token_uploaded), false);
    }

    private static WorkInfo tokenWork(Context context) {
        try {
            // WorkManager tags each request with its worker's class name, so this tag finds the
            // token work; the first entry is used.
            return WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get().get(0);
        } catch (ExecutionException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aboutUsOpensCustomTabWhenConnected() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        activity.aboutUs(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.aboutus_url), intent.getDataString());
    }

    @Test
    public void aboutUsWithoutNetworkToastsError() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        // Clearing every network and then adding one with no network info leaves the connectivity
        // check with nothing usable.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).clearAllNetworks();
        // A network that went away between listing the networks and reading its info.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).addNetwork(ShadowNetwork.newInstance(7), null);
        activity.aboutUs(null);
        // Without a network, no intent may be started, and the internetError string must be
        // toasted instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.internetError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        // The first press only toasts and arms the exit; a second press within two seconds
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressIsForgottenAfterTwoSeconds() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        activity.onBackPressed();
        // Advancing the looper clock just past 2000 ms lets the window lapse, so the second press
        // arms the exit again instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
