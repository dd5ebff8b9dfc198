/*
 * Checks that the MoreApps screen shows the up arrow in its action bar and that choosing the home
 * item finishes the activity.
 */
package com.belnobex.learncodingcpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void opensWithABackArrowThatGoesBack() {
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
        ActionBar bar = moreApps.getSupportActionBar();
        // DISPLAY_HOME_AS_UP is one bit of the display options mask, so it is tested with a
        // bitwise AND rather than equality.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        shadowOf(moreApps).clickMenuItem(android.R.id.home);
        assertTrue(moreApps.isFinishing());
    }
}
