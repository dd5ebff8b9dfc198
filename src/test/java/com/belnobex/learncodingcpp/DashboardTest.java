/*
 * Drives the Dashboard activity under Robolectric and checks what it reads from and writes to the
 * preferences file named by R.string.data_storage_file. That file holds the three read totals
 * behind the progress bars, and a launch counter under "count" that rises by one per start. Tests
 * seed the file before building the activity, then assert on bars, started intents, dialogs and
 * finishing state. Together the back-button tests fix the rating prompt's rules: it appears only
 * when the stored count is a multiple of five, and an open drawer takes the back press first.
 */
package com.belnobex.learncodingcpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // Uses the same file name and mode as the app code, so values seeded here are what
        // Dashboard reads, and its writes are visible here.
        return context.getSharedPreferences(context.getString(R.string.data_storage_file), Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsStoredTotalsAndCountsTheLaunch() {
        // commit writes synchronously, so the values are in place before the activity is built on
        // the next line.
        prefs().edit()
                .putInt(context.getString(R.string.basic_tutorial_totalread_key), 5)
                .putInt(context.getString(R.string.advance_tutorial_totalread_key), 3)
                .putInt(context.getString(R.string.practice_program_totalread_key), 7)
                .putInt("count", 2)
                .commit();

        // setup runs create, start, postCreate and resume and makes the activity visible, so
        // everything Dashboard does on start has happened when get returns.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        // Each bar's max is the length of its title array (23, 14, 60, as ContentTest fixes them)
        // and its progress is the stored total.
        assertBar(dashboard, R.id.pbBasicTutorial, 5, 23);
        assertBar(dashboard, R.id.pbAdvanceTutorial, 3, 14);
        assertBar(dashboard, R.id.pbPracticeProgram, 7, 60);
        // The seeded count of 2 becomes 3, so one start adds exactly one.
        assertEquals(3, prefs().getInt("count", 0));
        assertNotNull(dashboard.getSupportActionBar());
        for (int card : new int[]{R.id.crdCodeArea, R.id.crdQA, R.id.crdBasicTutorial,
                R.id.crdAdvanceTutorial, R.id.crdPracticeProgram}) {
            assertNotNull(dashboard.findViewById(card));
        }
    }

    @Test
    public void barsShowWhatAListSavedOnComingBack() {
        ActivityController<Dashboard> dashboard = Robolectric.buildActivity(Dashboard.class).setup();
        // The dashboard is paused and stopped before the list starts, as it would be when another
        // activity covers it. The bar change can then only come from the restart path, not from
        // the first creation.
        dashboard.pause().stop();

        AdvanceTutorial list = Robolectric.buildActivity(AdvanceTutorial.class).setup().get();
        // Runs the list's queued main-thread work so its rows exist before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rvAdvanceTutorial);
        // Tapping row 0 of the unread advanced list stores a total of 1, which the restarted
        // dashboard must show.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        dashboard.restart().start().resume();

        assertBar(dashboard.get(), R.id.pbAdvanceTutorial, 1, 14);
    }

    @Test
    public void cardsOpenTheirScreens() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        dashboard.findViewById(R.id.crdCodeArea).performClick();
        Intent coding = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Tutorial.class.getName(), coding.getComponent().getClassName());
        // The coding area is the Tutorial screen opened with the isCodingArea extra set to true,
        // not a screen of its own.
        assertTrue(coding.getBooleanExtra("isCodingArea", false));

        int[] cards = {R.id.crdQA, R.id.crdBasicTutorial, R.id.crdAdvanceTutorial, R.id.crdPracticeProgram};
        Class<?>[] screens = {QueAns.class, BasicTutorial.class, AdvanceTutorial.class, PracticePrograms.class};
        // Each click queues one started intent, and getNextStartedActivity removes it, so the next
        // iteration sees only the next card's intent.
        for (int i = 0; i < cards.length; i++) {
            dashboard.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerItemsSendTheirIntents() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        android.view.Menu menu = dashboard.navigationView.getMenu();

        // performIdentifierAction runs the same item handler a tap in the drawer would.
        menu.performIdentifierAction(R.id.nav_learning_moreapp, 0);
        assertEquals(MoreApps.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        menu.performIdentifierAction(R.id.nav_moreapp, 0);
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the prefix of the developer page link is checked, so the id after it is free to
        // change.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        menu.performIdentifierAction(R.id.nav_rate_us, 0);
        assertEquals("market://details?id=com.belnobex.learncodingcpp",
                shadowOf(dashboard).getNextStartedActivity().getDataString());

        menu.performIdentifierAction(R.id.nav_contact_us, 0);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The contact item wraps a message/rfc822 send intent in a chooser, so the real intent is
        // read back from the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("contact@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void backOnTheFifthLaunchAsksForARating() {
        // A seeded count of 4 becomes 5 on start, a multiple of five, so back shows the prompt
        // instead of finishing.
        prefs().edit().putInt("count", 4).commit();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        dashboard.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Rate Us !", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        assertFalse(dashboard.isFinishing());
        // The count reads 6, one more than the start left. A later back press on this launch
        // therefore no longer lands on a multiple of five.
        assertEquals(6, prefs().getInt("count", 0));

        // The positive button leads to the store details intent. Idling first runs any click
        // handling posted to the main thread.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.belnobex.learncodingcpp", rate.getDataString());

        // This back press finishes because the count is now 6, not a multiple of five.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void maybeLaterClosesThePrompt() {
        // A seeded 9 becomes 10 on start, a multiple of five, so back prompts.
        prefs().edit().putInt("count", 9).commit();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        dashboard.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prompt.isShowing());
        // The negative button only dismisses the prompt; no activity is started.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void launchCountStartsAtOneAndOnlyMultiplesOfFivePrompt() {
        // With nothing seeded, the missing key reads as 0, so the first start stores 1, and 1
        // gives no prompt.
        Dashboard first = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals(1, prefs().getInt("count", 0));
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // A seeded 3 becomes 4, which is not a multiple of five, so back finishes without a
        // prompt.
        prefs().edit().putInt("count", 3).commit();
        Dashboard fourth = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals(4, prefs().getInt("count", 0));
        fourth.onBackPressed();
        assertTrue(fourth.isFinishing());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesTheDrawer() {
        // The count lands on 5, so without the open drawer this back press would prompt.
        prefs().edit().putInt("count", 4).commit();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false);

        dashboard.onBackPressed();
        // Closing the drawer is animated. Idling for a second, calling computeScroll and idling
        // again let the slide settle, so isDrawerOpen reports the final state.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(dashboard.isFinishing());
        // With the drawer closed, the same launch's next back press shows the prompt. This proves
        // the first press was taken only by the drawer.
        dashboard.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Compares max first. ProgressBar clamps progress into 0..max, so a wrong max can also show up
     * as a wrong progress.
     */
    private static void assertBar(Dashboard dashboard, int id, int progress, int max) {
        ProgressBar bar = dashboard.findViewById(id);
        assertEquals(max, bar.getMax());
        assertEquals(progress, bar.getProgress());
    }
}
