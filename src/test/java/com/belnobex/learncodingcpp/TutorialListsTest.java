/*
 * Drives the three list screens: basic tutorials, advanced tutorials and practice programs. Each
 * has a RecyclerView of titles with a read mark per row, a search box in its toolbar, and a
 * floating button. Tapping a row stores a per-row read flag, raises the list's read total only on
 * the first open, records the last index, and starts Tutorial with the TYPE and uri extras.
 * assertOpens builds that Tutorial from the captured intent to see which asset it loads. The tests
 * read the same preferences file the screens write.
 */
package com.belnobex.learncodingcpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialListsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getString(R.string.data_storage_file), Context.MODE_PRIVATE);
    }

    /**
     * Runs pending main-thread work, then measures and lays the list out at 480 by 10000 pixels,
     * tall enough to bind the rows the tests touch. Without a layout pass,
     * findViewHolderForAdapterPosition returns null. It is called again after each change so the
     * rows are rebound with the new state.
     */
    private static RecyclerView list(AppCompatActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws a NullPointerException when the position has no bound holder, such as a position
        // past the filtered count.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txtTitle)).getText().toString();
    }

    private static boolean marked(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.imgDone).getVisibility() == View.VISIBLE;
    }

    /**
     * Type 3 pages show a program and use programWebView plus the programTitle heading. Types 1
     * and 2 use tutorialWebView, so their heading is passed as null and skipped.
     */
    private static void assertOpens(AppCompatActivity list, String url, String title, String heading) {
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertTrue(opened.hasExtra("TYPE"));
        Tutorial page = Robolectric.buildActivity(Tutorial.class, opened).setup().get();
        android.webkit.WebView web = page.type == 3 ? page.programWebView : page.tutorialWebView;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(title, page.getSupportActionBar().getTitle());
        if (heading != null) {
            assertEquals(heading, page.programTitle.getText().toString());
        }
    }

    /**
     * setQuery with submit false only changes the query text, which is enough to trigger the
     * list's filter as typing would.
     */
    private static void search(AppCompatActivity activity, int toolbar, String text) {
        Toolbar bar = activity.findViewById(toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(text, false);
    }

    /** Taps an unread row and checks its read mark, its stored flag, the read total and the last index. */
    private AppCompatActivity tapUnreadRow(Class<? extends AppCompatActivity> screen, int rows, int count,
                                           int position, int isReadKey, int totalKey, int lastKey) {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = list(activity, rows);
        assertEquals(count, list.getAdapter().getItemCount());
        assertFalse(marked(list, position));

        row(list, position).performClick();

        assertTrue(marked(list(activity, rows), position));
        // The read flag key is the list's isread key, an underscore and the adapter position;
        // position 3 gives the key followed by "_3".
        assertTrue(prefs().getBoolean(context.getString(isReadKey) + "_" + position, false));
        // Each test starts with empty preferences, so one tap makes the total 1.
        assertEquals(1, prefs().getInt(context.getString(totalKey), 0));
        // The last key records the zero-based position, so tapping row 3 stores 3.
        assertEquals(position, prefs().getInt(context.getString(lastKey), 0));
        return activity;
    }

    @Test
    public void basicListMarksReadRowAndOpensItsPage() {
        AppCompatActivity activity = tapUnreadRow(BasicTutorial.class, R.id.rvBasicTutorial, 23, 3,
                R.string.basic_tutorial_isread_key, R.string.basic_tutorial_totalread_key,
                R.string.basic_tutorial_fabcount);
        // Position 3 opens 4.htm because the assets are numbered from one, and the action bar
        // title is the row's title.
        assertOpens(activity, "file:///android_asset/BasicTutorial/4.htm", "Variables", null);
    }

    @Test
    public void advanceListMarksReadRowAndOpensItsPage() {
        AppCompatActivity activity = tapUnreadRow(AdvanceTutorial.class, R.id.rvAdvanceTutorial, 14, 3,
                R.string.advance_tutorial_isread_key, R.string.advance_tutorial_totalread_key,
                R.string.advance_tutorial_fabcount);
        assertOpens(activity, "file:///android_asset/AdvanceTutorial/4.htm", "Inheritance", null);
    }

    @Test
    public void practiceListNumbersRowsMarksReadAndOpensTheProgram() {
        AppCompatActivity activity = tapUnreadRow(PracticePrograms.class, R.id.rvPracticePrograms, 60, 12,
                R.string.practice_program_isread_key, R.string.practice_program_totalread_key,
                R.string.practice_program_fabcount);
        RecyclerView list = list(activity, R.id.rvPracticePrograms);
        // Index labels are one-based: position 0 shows 1 and position 12 shows 13, matching
        // Test/13.html.
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.txtIndex)).getText().toString());
        assertEquals("13", ((TextView) row(list, 12).findViewById(R.id.txtIndex)).getText().toString());
        assertEquals("Check a prime number", title(list, 12));
        assertOpens(activity, "file:///android_asset/Test/13.html", "C++ Program", "Check a prime number");
    }

    @Test
    public void searchFiltersEachListIgnoringCaseAndOpensTheFilteredItem() {
        // Each entry lists the screen, toolbar, list, query, filtered count, full count, expected
        // URL, title and heading. The queries mix upper and lower case to show that matching
        // ignores case.
        Object[][] lists = {
                {BasicTutorial.class, R.id.tbBasicTutorial, R.id.rvBasicTutorial, "LOOP", 2, 23,
                        "file:///android_asset/BasicTutorial/12.htm", "for Loop", null},
                {AdvanceTutorial.class, R.id.tbAdvanceTutorial, R.id.rvAdvanceTutorial, "ClAsS", 2, 14,
                        "file:///android_asset/AdvanceTutorial/1.htm", "Classes and Objects", null},
                {PracticePrograms.class, R.id.tbPracticePrograms, R.id.rvPracticePrograms, "SORT", 3, 60,
                        "file:///android_asset/Test/39.html", "C++ Program", "Bubble sort"}};
        for (Object[] each : lists) {
            @SuppressWarnings("unchecked")
            AppCompatActivity activity = Robolectric.buildActivity(
                    (Class<? extends AppCompatActivity>) each[0]).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            int rows = (Integer) each[2];

            search(activity, (Integer) each[1], (String) each[3]);
            RecyclerView list = list(activity, rows);
            assertEquals(each[4], list.getAdapter().getItemCount());
            // Filtered row 0 must open its own asset. "LOOP" leaves two rows, and the first one
            // opens file 12, not file 1, so the filtered position is mapped back to the item's
            // place in the full list.
            row(list, 0).performClick();
            assertOpens(activity, (String) each[6], (String) each[7], (String) each[8]);

            // Clearing the query restores the full counts of 23, 14 and 60.
            search(activity, (Integer) each[1], "");
            assertEquals(each[5], list(activity, rows).getAdapter().getItemCount());
        }
    }

    @Test
    public void floatingButtonReopensTheLastItemOrTheFirst() {
        // Each entry lists the screen, list, floating button, and the TYPE the button's intent
        // must carry: 1 for basic, 2 for advanced, 3 for programs.
        Object[][] lists = {
                {BasicTutorial.class, R.id.rvBasicTutorial, R.id.fabBasicTutorial, 1},
                {AdvanceTutorial.class, R.id.rvAdvanceTutorial, R.id.fabAdvanceTutorial, 2},
                {PracticePrograms.class, R.id.rvPracticePrograms, R.id.fabPracticePrograms, 3}};
        for (Object[] each : lists) {
            @SuppressWarnings("unchecked")
            AppCompatActivity activity = Robolectric.buildActivity(
                    (Class<? extends AppCompatActivity>) each[0]).setup().get();
            View fab = activity.findViewById((Integer) each[2]);

            // With fresh preferences the button opens index 0, since a missing last index reads as
            // 0.
            fab.performClick();
            Intent first = shadowOf(activity).getNextStartedActivity();
            assertEquals(0, first.getIntExtra("uri", -1));
            assertEquals(each[3], first.getIntExtra("TYPE", -1));

            row(list(activity, (Integer) each[1]), 5).performClick();
            // Takes the row's intent off the queue so the next call returns the button's intent.
            shadowOf(activity).getNextStartedActivity();
            fab.performClick();
            Intent last = shadowOf(activity).getNextStartedActivity();
            // After row 5 is tapped, the button reopens index 5.
            assertEquals(5, last.getIntExtra("uri", -1));
            assertEquals(each[3], last.getIntExtra("TYPE", -1));
        }
    }

    @Test
    public void aRowCountsOnlyOnItsFirstOpenAndTheTotalContinuesFromStoredFlags() {
        String total = context.getString(R.string.basic_tutorial_totalread_key);
        BasicTutorial activity = Robolectric.buildActivity(BasicTutorial.class).setup().get();
        RecyclerView list = list(activity, R.id.rvBasicTutorial);
        // Opening row 0 twice counts once, because the total rises only when the row's stored flag
        // is not yet set.
        row(list, 0).performClick();
        row(list(activity, R.id.rvBasicTutorial), 0).performClick();
        assertEquals(1, prefs().getInt(total, 0));

        // A new instance reads the stored flags. Row 0 is still marked, and the next new row moves
        // the total from 1 to 2 rather than starting over.
        BasicTutorial later = Robolectric.buildActivity(BasicTutorial.class).setup().get();
        RecyclerView laterList = list(later, R.id.rvBasicTutorial);
        assertTrue(marked(laterList, 0));
        row(laterList, 2).performClick();
        assertEquals(2, prefs().getInt(total, 0));
    }
}
