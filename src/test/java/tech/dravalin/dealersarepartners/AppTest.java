package tech.dravalin.dealersarepartners;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import dealerapi.DealerApiStub;
import tech.dravalin.dealersarepartners.Activity.DashboardActivity;
import tech.dravalin.dealersarepartners.helper.SharedPref;

/**
 * Base of the Robolectric tests. Starts the dealer API stub before any app code reads its URL, and
 * after each test clears WorkManager's process-wide instance, which Robolectric would otherwise
 * carry into the next test's freshly created application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * This runs when the class loads, before any test builds the application, so dealer.api.url is
     * set before app code reads it. Port 0 takes a free port, and PORT keeps it for restarts.
     */
    private static final int PORT = startStub(0);
    /**
     * Each startStub call replaces this. Tests that stop it must restart it in finally.
     */
    protected static DealerApiStub stub;

    /** Starts a stub with the data file's state; port 0 takes a free port. */
    protected static int startStub(int port) {
        try {
            // The relative path resolves against the working directory the tests run in.
            stub = new DealerApiStub(port, Paths.get("stubs/dealers.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("dealer.api.url", stub.baseUrl());
        // This returns the port actually bound, which differs from the argument when 0 is passed.
        return URI.create(stub.baseUrl()).getPort();
    }

    protected static void restartStub() {
        // Reusing the same port keeps valid the URL the app has already read.
        startStub(PORT);
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        // Both private statics must be nulled, or the next application's WorkManager.initialize
        // throws. A renamed field fails every test with NoSuchFieldException.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Only the user id and token are written; every other SharedPref value stays as it was.
     */
    protected static SharedPref signIn(String userId, String token) {
        SharedPref sharedPref = new SharedPref(RuntimeEnvironment.getApplication());
        sharedPref.setUserId(userId);
        sharedPref.setUserToken(token);
        return sharedPref;
    }

    /** Opens the screen that a dashboard button starts, from the intent that the button sends. */
    protected static <T extends Activity> T openFromDashboard(Class<T> screen, Consumer<DashboardActivity> button) {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        button.accept(dashboard);
        // getNextStartedActivity returns null if the button started nothing.
        return Robolectric.buildActivity(screen, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper, where replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The timeout is 10 seconds. Each pass runs pending main-looper work, then sleeps 10 ms so
        // replies from the HTTP thread can arrive.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one last pass after the deadline
            // still counts.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
