package com.belnobex.learncodingcpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getString(R.string.data_storage_file), Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsStoredTotalsAndCountsTheLaunch() {
        prefs().edit()
                .putInt(context.getString(R.string.basic_tutorial_totalread_key), 5)
                .putInt(context.getString(R.string.advance_tutorial_totalread_key), 3)
                .putInt(context.getString(R.string.practice_program_totalread_key), 7)
                .putInt("count", 2)
                .commit();

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        assertBar(dashboard, R.id.pbBasicTutorial, 5, 23);
        assertBar(dashboard, R.id.pbAdvanceTutorial, 3, 14);
        assertBar(dashboard, R.id.pbPracticeProgram, 7, 60);
        assertEquals(3, prefs().getInt("count", 0));
        assertNotNull(dashboard.getSupportActionBar());
        for (int card : new int[]{R.id.crdCodeArea, R.id.crdQA, R.id.crdBasicTutorial,
                R.id.crdAdvanceTutorial, R.id.crdPracticeProgram}) {
            assertNotNull(dashboard.findViewById(card));
        }
    }

    private static void assertBar(Dashboard dashboard, int id, int progress, int max) {
        ProgressBar bar = dashboard.findViewById(id);
        assertEquals(max, bar.getMax());
        assertEquals(progress, bar.getProgress());
    }
}
