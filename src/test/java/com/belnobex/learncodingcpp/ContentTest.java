/*
 * Checks the bundled content against the title arrays in resources. Each array must have its
 * expected length, and its nth title must appear as an h2 heading in the matching asset page,
 * whose file name is one-based. Each practice program page must contain a main function. Assets
 * are read as UTF-8 through the application's asset manager under Robolectric.
 */
package com.belnobex.learncodingcpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads every byte of the asset and decodes it as UTF-8. Try-with-resources closes the stream
     * even when reading fails, and a missing asset surfaces as an IOException that fails the test.
     */
    private String asset(String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void everyTitleHasItsPage() throws IOException {
        String[] basic = context.getResources().getStringArray(R.array.basic_tutorial);
        String[] advance = context.getResources().getStringArray(R.array.advance_tutorial);
        String[] programs = context.getResources().getStringArray(R.array.PracticPrograms);
        assertEquals(23, basic.length);
        assertEquals(14, advance.length);
        assertEquals(60, programs.length);
        for (int i = 0; i < basic.length; i++) {
            // Index i maps to file i + 1, so basic[0] must be the h2 of BasicTutorial/1.htm. The
            // heading must match the array string exactly, including case.
            assertTrue(asset("BasicTutorial/" + (i + 1) + ".htm").contains("<h2>" + basic[i] + "</h2>"));
        }
        for (int i = 0; i < advance.length; i++) {
            assertTrue(asset("AdvanceTutorial/" + (i + 1) + ".htm").contains("<h2>" + advance[i] + "</h2>"));
        }
        for (int i = 0; i < programs.length; i++) {
            // Program pages are checked only for the text int main(), not against their titles.
            assertTrue(asset("Test/" + (i + 1) + ".html").contains("int main()"));
        }
        assertTrue(asset("QueAndAns.htm").contains("<h3>"));
    }
}
