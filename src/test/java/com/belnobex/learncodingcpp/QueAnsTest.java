/*
 * Checks the question-and-answer screen. It loads the bundled QueAndAns.htm page into its WebView,
 * collapses its app bar once the page finishes loading, and finishes when the home item is chosen.
 */
package com.belnobex.learncodingcpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QueAnsTest {

    @Test
    public void showsTheBundledPageCollapsesTheBarWhenLoadedAndHomeGoesBack() {
        QueAns qa = Robolectric.buildActivity(QueAns.class).setup().get();
        WebView web = qa.findViewById(R.id.webQA);
        AppBarLayout bar = qa.findViewById(R.id.appbarQueAns);
        assertEquals("file:///android_asset/QueAndAns.htm", shadowOf(web).getLastLoadedUrl());
        // A top of 0 means the app bar is fully expanded before the page has finished.
        assertEquals(0, bar.getTop());

        // Robolectric never completes page loads, so the test calls the screen's WebViewClient
        // callback itself. A second of main-looper time lets the collapse settle.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/QueAndAns.htm");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // When fully collapsed, the bar's top sits at minus its whole scroll range.
        assertEquals(-bar.getTotalScrollRange(), bar.getTop());

        shadowOf(qa).clickMenuItem(android.R.id.home);
        assertTrue(qa.isFinishing());
    }
}
