package tech.dravalin.dealersarepartners;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.dravalin.dealersarepartners.Activity.DashboardActivity;
import tech.dravalin.dealersarepartners.helper.SharedPref;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void launcherShowsDashboardWithStoredSubtitle() {
        Context context = RuntimeEnvironment.getApplication();
        new SharedPref(context).set_SUBTITLE_MAIN_MENU("Welcome, partner");
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        assertEquals("Welcome, partner", ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Dealers are Partners", activity.getTitle().toString());
    }
}
