/*
 * Exercises the Tutorial screen opened with TYPE and uri extras. Types 1 and 2 load a tutorial
 * asset into tutorialWebView; type 3 loads a program into programWebView under a heading; the
 * coding area loads R.string.coding_area_url into tutorialWebView. Once a page finishes, the
 * screen runs a script that passes the page text to a JavaScript bridge named INTERFACE. Share and
 * copy use that text, so finishLoad must run before them. Back first leaves the coding area,
 * restoring the page it replaced, and then leaves the screen.
 */
package com.belnobex.learncodingcpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.belnobex.learncodingcpp";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * uri is zero-based, so open(2, 9) loads AdvanceTutorial/10.htm.
     */
    private static Tutorial open(int type, int index) {
        return Robolectric.buildActivity(Tutorial.class,
                new Intent().putExtra("TYPE", type).putExtra("uri", index)).setup().get();
    }

    private static String url(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Finishes the page load as the WebView would, and hands the bridge the page's body text. */
    private String finishLoad(WebView web, String asset) throws Exception {
        // Robolectric runs no JavaScript, so the test fires onPageFinished itself. It then checks
        // that the screen loads a javascript: URL calling processContent, and calls the bridge
        // directly with the page text.
        shadowOf(web).getWebViewClient().onPageFinished(web, url(web));
        assertTrue(url(web).startsWith("javascript:window.INTERFACE.processContent("));
        String text;
        try (InputStream in = context.getAssets().open(asset)) {
            // Html.fromHtml followed by trim gives the page's text without markup or surrounding
            // whitespace, which is what the shared and copied text must contain.
            text = Html.fromHtml(new String(in.readAllBytes(), StandardCharsets.UTF_8)).toString().trim();
        }
        ((Tutorial.ScriptBridge) shadowOf(web).getJavascriptInterface("INTERFACE")).processContent(text);
        // Idling lets anything the bridge posted to the main thread run before the next action.
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    private static String sharedText(Tutorial tutorial) {
        Intent send = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void tutorialPageLoadsItsAssetUnderItsTitleAndSharesItsText() throws Exception {
        Tutorial advance = open(2, 9);
        assertEquals("file:///android_asset/AdvanceTutorial/10.htm", url(advance.tutorialWebView));
        assertEquals("Templates", advance.getSupportActionBar().getTitle());

        Tutorial basic = open(1, 2);
        assertEquals("file:///android_asset/BasicTutorial/3.htm", url(basic.tutorialWebView));
        assertEquals("Comments", basic.getSupportActionBar().getTitle());
        String text = finishLoad(basic.tutorialWebView, "BasicTutorial/3.htm");

        basic.findViewById(R.id.fabShare).performClick();
        // A tutorial page shares the store link, a blank line, then the page text.
        assertEquals(STORE + "\n\n" + text, sharedText(basic));
    }

    @Test
    public void programPageSharesCopiesAndOpensTheCodingArea() throws Exception {
        Tutorial program = open(3, 4);
        assertEquals("file:///android_asset/Test/5.html", url(program.programWebView));
        assertEquals("C++ Program", program.getSupportActionBar().getTitle());
        assertEquals("Check even or odd", program.programTitle.getText().toString());
        String text = finishLoad(program.programWebView, "Test/5.html");

        shadowOf(program).clickMenuItem(R.id.menu_pv_share);
        // A program page adds the program's heading between the link and the text, with a blank
        // line on each side.
        assertEquals(STORE + "\n\nCheck even or odd\n\n" + text, sharedText(program));

        shadowOf(program).clickMenuItem(R.id.menu_pv_copy);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts the heading inside a comment prefix, followed directly by the text with no
        // separator.
        assertEquals("/*ProgramCheck even or odd*/" + text,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Program Copied", ShadowToast.getTextOfLatestToast());

        shadowOf(program).clickMenuItem(R.id.menu_pv_code_area);
        assertEquals(context.getString(R.string.coding_area_url), url(program.tutorialWebView));
        assertEquals("Coding Area", program.getSupportActionBar().getTitle());

        // Back from the coding area returns to the program page and its title rather than
        // finishing.
        program.onBackPressed();
        assertEquals("file:///android_asset/Test/5.html", url(program.programWebView));
        assertEquals("C++ Program", program.getSupportActionBar().getTitle());
    }

    @Test
    public void codingAreaFromTheDashboardShowsALoadingDialogAndCancellingLeaves() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.crdCodeArea).performClick();
        Tutorial coding = Robolectric.buildActivity(Tutorial.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        WebView web = coding.tutorialWebView;
        assertEquals(context.getString(R.string.coding_area_url), url(web));
        assertEquals("Coding Area", coding.getSupportActionBar().getTitle());

        // The loading dialog is shown from onPageStarted and hidden again from onPageFinished.
        shadowOf(web).getWebViewClient().onPageStarted(web, url(web), null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, url(web));
        assertFalse(loading.isShowing());

        shadowOf(web).getWebViewClient().onPageStarted(web, url(web), null);
        // Cancelling the loading dialog leaves the coding area. When it was opened from the
        // dashboard there is no page behind it, so the activity finishes.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coding.isFinishing());
    }

    @Test
    public void backLeavesTheCodingAreaFirstThenTheProgramThenTheScreen() {
        Tutorial basic = open(1, 0);
        shadowOf(basic).clickMenuItem(R.id.menu_coding_area);
        assertEquals(context.getString(R.string.coding_area_url), url(basic.tutorialWebView));
        WebView web = basic.tutorialWebView;
        // When the coding area was opened from a tutorial, cancelling the dialog reloads the
        // tutorial asset and title instead of finishing.
        shadowOf(web).getWebViewClient().onPageStarted(web, url(web), null);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/BasicTutorial/1.htm", url(basic.tutorialWebView));
        assertEquals("Introduction to C++", basic.getSupportActionBar().getTitle());
        assertFalse(basic.isFinishing());
        basic.onBackPressed();
        assertTrue(basic.isFinishing());

        Tutorial program = open(3, 0);
        shadowOf(program).clickMenuItem(R.id.menu_pv_code_area);
        // From a program page, the first back leaves the coding area and the second finishes the
        // activity.
        program.onBackPressed();
        assertFalse(program.isFinishing());
        assertEquals("file:///android_asset/Test/1.html", url(program.programWebView));
        program.onBackPressed();
        assertTrue(program.isFinishing());
    }
}
