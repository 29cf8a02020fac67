/*
 * Robolectric tests of two helpers. CustomDialog shows one dialog whose views switch between a
 * progress mode and a message mode. Utility's date formatting drops the year only when it is the
 * current one, and gives an empty string or 0 for text it cannot parse.
 */
package tech.dravalin.dealersarepartners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import tech.dravalin.dealersarepartners.Activity.DashboardActivity;
import tech.dravalin.dealersarepartners.helper.Utility;
import tech.dravalin.dealersarepartners.util.CustomDialog;

public class HelpersTest extends AppTest {
    @Test
    public void progressDialogShowsProgressAndMessageDialogHidesIt() {
        Activity activity = Robolectric.setupActivity(DashboardActivity.class);
        CustomDialog customDialog = new CustomDialog();
        // The value 40 is shown as "40 / 100 %" and is also set as the bar's progress.
        customDialog.showProgressDialog(activity, "Uploading", "Price list", 40);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("40 / 100 %", ((TextView) dialog.findViewById(R.id.tvProgress)).getText().toString());
        ProgressBar bar = dialog.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());

        // The test keeps checking the same Dialog fetched above, so the message call must change
        // the dialog already showing rather than open a new one.
        customDialog.showMessageDialog(activity, "Done", "Price list uploaded");
        assertEquals("Price list uploaded", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tvProgress).getVisibility());

        customDialog.dismissProgressDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datesDropOnlyTheCurrentYear() {
        // The year is read at run time so the first case always falls in the current year.
        // 14:30:00 becomes 02:30 PM in 12-hour form.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("Mar-05 02:30 PM", Utility.getDateWithoutRunningYear(year + "-03-05 14:30:00"));
        assertEquals("2019-Mar-05 02:30 PM", Utility.getDateWithoutRunningYear("2019-03-05 14:30:00"));
        // "5 March" is not a year-month-day time string, so the formatter returns "" and the
        // millisecond parser returns 0.
        assertEquals("", Utility.getDateWithoutRunningYear("5 March"));
        assertEquals(0, Utility.getMilliseconds("5 March"));
    }
}
