/*
 * Robolectric tests of the contents screen opened from the dashboard, run against the stub API
 * loaded from stubs/dealers.json. They cover a dealer's listed contents and folder link, a refused
 * token, an unrecognised token and a dealer with no contents. Each test signs in by writing a user
 * id and token to SharedPref, then runs the main looper until the reply has changed the views.
 */
package tech.dravalin.dealersarepartners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tech.dravalin.dealersarepartners.Activity.ContentActivity;

public class ContentTest extends AppTest {
    private static ContentActivity openContents() {
        // getContents is the dashboard button's click handler, called directly with no View.
        return openFromDashboard(ContentActivity.class, dashboard -> dashboard.getContents(null));
    }

    @Test
    public void listsContentsByManufacturerAndOpensTheTappedFolder() throws InterruptedException {
        signIn("101", "token-asha");
        ContentActivity activity = openContents();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The wait ends once three rows are laid out; only the first two titles are then checked.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Contents by 'Luma Electricals'", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Contents by 'Nova Paints'", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // Tapping the Nova Paints row must start a chooser titled "Choose browser" that wraps a
        // VIEW intent for that folder's Drive URL.
        list.getChildAt(1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose browser", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://drive.google.com/drive/folders/1NovaShadeCards", view.getDataString());
    }

    @Test
    public void refusedRequestOffersTryAgain() throws InterruptedException {
        signIn("101", "token-ravi");
        ContentActivity activity = openContents();
        waitFor(() -> activity.findViewById(R.id.try_again_layout).getVisibility() == View.VISIBLE);
        // ProfileTest signs token-ravi in as user 102, so pairing it with user 101 gets the
        // request refused, which shows the try-again layout and a toast.
        assertEquals("Failed to update, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTokenErrorOffersTryAgain() throws InterruptedException {
        signIn("101", "token-expired");
        ContentActivity activity = openContents();
        waitFor(() -> activity.findViewById(R.id.try_again_layout).getVisibility() == View.VISIBLE);
        // With an unrecognised token, the content area is hidden and only the try-again layout
        // shows.
        assertEquals(View.GONE, activity.findViewById(R.id.occupant_layout).getVisibility());
    }

    @Test
    public void dealerWithoutContentsSeesEmptyList() throws InterruptedException {
        signIn("103", "token-meera");
        ContentActivity activity = openContents();
        waitFor(() -> "Contents not found".equals(ShadowToast.getTextOfLatestToast()));
        // User 103 has no contents, so the test expects a "Contents not found" toast and an
        // adapter holding zero items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
