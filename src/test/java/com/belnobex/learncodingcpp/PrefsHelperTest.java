/*
 * Checks PrefsHelper's getValue type codes and that its saves persist. It uses a preferences file
 * of its own, "prefs_helper_test", kept apart from the app's data file.
 */
package com.belnobex.learncodingcpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void typeCodesPickTheTypeAndMissingKeysGiveEmptyValues() {
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication(), "prefs_helper_test");
        // Codes 1 to 5 choose int, float, String, long and boolean, and each returns that type's
        // empty value for a missing key. Codes outside that range, 0 and 6 here, return null.
        assertEquals(0, prefs.getValue("missing", 1));
        assertEquals(0.0f, prefs.getValue("missing", 2));
        assertEquals("", prefs.getValue("missing", 3));
        assertEquals(0L, prefs.getValue("missing", 4));
        assertEquals(false, prefs.getValue("missing", 5));
        assertNull(prefs.getValue("missing", 0));
        assertNull(prefs.getValue("missing", 6));

        prefs.saveInt("count", 7);
        prefs.saveBoolean("read", true);
        // A second helper on the same file name must see the saved values, which shows the saves
        // reach the preferences file and are not held only in the first instance.
        PrefsHelper reopened = new PrefsHelper(RuntimeEnvironment.getApplication(), "prefs_helper_test");
        assertEquals(7, reopened.getValue("count", 1));
        assertEquals(true, reopened.getValue("read", 5));
    }
}
