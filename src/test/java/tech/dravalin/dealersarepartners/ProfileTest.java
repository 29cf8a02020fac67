/*
 * Robolectric tests of the profile screen and its edit form against the stub API. They cover
 * showing and storing the fetched profile, saving an edited shop name and seeing it on reopen, a
 * refused save, a refused fetch, and recovery through try again after the stub is stopped and
 * restarted. The profile screen is opened through the dashboard's allLogs handler. Replies are
 * awaited by watching the latest dialog close.
 */
package tech.dravalin.dealersarepartners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tech.dravalin.dealersarepartners.Activity.ProfileActivity;
import tech.dravalin.dealersarepartners.Activity.ProfileUpdateActivity;
import tech.dravalin.dealersarepartners.helper.SharedPref;

public class ProfileTest extends AppTest {
    private static ProfileActivity openProfile() {
        // allLogs is the dashboard handler that starts ProfileActivity, called here with no View.
        return openFromDashboard(ProfileActivity.class, dashboard -> dashboard.allLogs(null));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForReply() throws InterruptedException {
        // The latest dialog is expected to be the fetch's progress dialog; the wait ends when the
        // reply handling dismisses it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileShowsAndStoresTheServersFields() throws InterruptedException {
        SharedPref sharedPref = signIn("101", "token-asha");
        ProfileActivity profile = openProfile();
        waitForReply();
        assertEquals("Asha Menon", text(profile, R.id.textViewNameEn));
        assertEquals("Menon Traders", text(profile, R.id.textViewShopNameEn));
        assertEquals("12 Market Road", text(profile, R.id.textViewAddr1));
        // Phone1 and dealer id are checked in SharedPref rather than on screen, which shows the
        // reply was stored as well as displayed.
        assertEquals("9800000111", sharedPref.getPhone1());
        assertEquals("D-101", sharedPref.getDealerId());
    }

    @Test
    public void editedProfileIsSavedOnServerAndShownAgain() throws InterruptedException {
        signIn("102", "token-ravi");
        ProfileActivity profile = openProfile();
        waitForReply();
        // The edit button finishes the profile screen and starts the form, which is then built
        // from that same intent.
        profile.findViewById(R.id.fab).performClick();
        assertTrue(profile.isFinishing());
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ProfileUpdateActivity update = Robolectric.buildActivity(ProfileUpdateActivity.class, intent).setup().get();
        EditText shopName = update.findViewById(R.id.editTextShopNameEn);
        // The form is prefilled from SharedPref, which the profile fetch has just filled with user
        // 102's data.
        assertEquals("Kumar Hardware", shopName.getText().toString());

        shopName.setText("Kumar Hardware and Sons");
        update.findViewById(R.id.buttonSave).performClick();
        // ProfileUpdateActivity finishes only on a status-1 reply, so this wait confirms the save
        // succeeded.
        waitFor(update::isFinishing);

        // Reopened, the profile shows the server's copy once its reply is in.
        ProfileActivity reopened = openProfile();
        waitForReply();
        assertEquals("Kumar Hardware and Sons", text(reopened, R.id.textViewShopNameEn));
        // Fields that were not edited must survive the round trip, because the form sends every
        // field.
        assertEquals("Ravi Kumar", text(reopened, R.id.textViewNameEn));
    }

    @Test
    public void refusedSaveStaysOnTheForm() throws InterruptedException {
        signIn("101", "token-ravi");
        // The form is opened directly, without a profile fetch, so the user and token come only
        // from signIn.
        ProfileUpdateActivity update = Robolectric.setupActivity(ProfileUpdateActivity.class);
        update.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> "Failed to update, please try again later".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the form, and the values typed into it, on screen.
        assertFalse(update.isFinishing());
    }

    @Test
    public void refusedRequestOffersTryAgain() throws InterruptedException {
        signIn("101", "token-ravi");
        ProfileActivity profile = openProfile();
        waitFor(() -> profile.findViewById(R.id.try_again_layout).getVisibility() == View.VISIBLE);
        assertEquals("Failed to update, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerOffersTryAgainThatRecovers() throws InterruptedException {
        signIn("101", "token-asha");
        stub.stop();
        ProfileActivity profile;
        try {
            profile = openProfile();
            waitFor(() -> profile.findViewById(R.id.try_again_layout).getVisibility() == View.VISIBLE);
            // An unreachable server gives "Failed to fetch data", which differs from the toast for
            // a refused reply.
            assertEquals("Failed to fetch data, please try again later", ShadowToast.getTextOfLatestToast());
        } finally {
            restartStub();
        }
        // Clicked after restartStub, so the retry reaches the same port and should succeed.
        profile.findViewById(R.id.buttonTryAgain).performClick();
        // occupant_layout turning visible again marks the start of the retry; the data is checked
        // once its dialog closes.
        waitFor(() -> profile.findViewById(R.id.occupant_layout).getVisibility() == View.VISIBLE);
        waitForReply();
        assertEquals("Asha Menon", text(profile, R.id.textViewNameEn));
    }
}
