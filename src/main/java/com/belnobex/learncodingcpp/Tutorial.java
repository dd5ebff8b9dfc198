/*
 * Shows one of three screens chosen by the TYPE extra: a practice program page with its title for
 * type 3, a basic (1) or advanced (2) tutorial page otherwise, and a coding area web page
 * reachable from either. When a bundled page finishes loading, a JavaScript bridge copies its body
 * text into a disabled TextView, and sharing and copying read from that view. The flags
 * fromCodingArea and returnToProgram record which screen back should restore before the activity
 * closes. type is read first in onCreate because every show method and menu branch depends on it.
 */
package com.belnobex.learncodingcpp;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tutorial extends AppCompatActivity {

    CustomWebView tutorialWebView;
    WebView programWebView;
    TextView programTitle, programText;
    TextView contentView;
    FloatingActionButton shareFab;
    /**
     * From the isCodingArea extra; when true the tutorial layout opens straight into the coding
     * area with no tutorial page.
     */
    Boolean isCodingArea = false;
    /**
     * Set when a tutorial's menu opens the coding area, so back reloads the tutorial page instead
     * of closing.
     */
    Boolean fromCodingArea = false;

    int index, type;
    /**
     * Set when a program's menu opens the coding area, so back rebuilds the program view instead
     * of closing.
     */
    Boolean returnToProgram = false;
    private PrefsHelper prefs;

    /**
     * Reports every fling as unhandled; it goes to the tutorial WebView's gesture detector.
     */
    private class NoFlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    private void showProgramView() {
        // This replaces the whole layout, so views from the other screen are dropped and looked up
        // again below.
        setContentView(R.layout.activity_programs_tutorial);
        if (!getSupportActionBar().isShowing())
            getSupportActionBar().show();
        setupProgramWebView();
        loadProgramContent();
    }

    private void showTutorialView() {
        setContentView(R.layout.activity_tutorial);

        setupTutorialViews();
        setupTutorialListeners();

        // Without the isCodingArea extra, types 1 and 2 load their tutorial page and stop; type 3
        // only gets here from the program menu's coding area item, so returnToProgram is set and
        // it falls through to the coding area.
        if (!isCodingArea) {
            if (type != 3) {
                loadTutorialPage();
                return;
            } else {
                returnToProgram = true;
                Log.d("ApkZube", "setTutorialView: " + returnToProgram);
            }
        }
        showCodingArea();
    }

    private void setupProgramWebView() {
        programTitle = findViewById(R.id.txtProgramTitle);
        programWebView = findViewById(R.id.webProgram);
        programText = findViewById(R.id.txtProgramText);
        programWebView.getSettings().setJavaScriptEnabled(true);
        programWebView.getSettings().setDomStorageEnabled(true);
        // The page's body text goes into programText, which share and copy read.
        programWebView.addJavascriptInterface(new ScriptBridge(programText), "INTERFACE");
        programWebView.setWebViewClient(new ProgramWebClient());
        programText.setEnabled(false);

    }

    private void loadProgramContent() {
        List<String> titleList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.PracticPrograms)));
        // The index must lie within the title array, or get below throws; the asset file is
        // numbered one higher, so index 4 loads Test/5.html.
        index = getIntent().getIntExtra("uri", 0);
        Log.d("ApkZube", "setWebView: " + index);
        String s;
        getSupportActionBar().setTitle(getString(R.string.language_name) + " Program");
        s = getString(R.string.language_name) + " Program";
        programTitle.setText(titleList.get(index));
        programWebView.loadUrl("file:///android_asset/Test/" + (index + 1) + ".html");
        Log.d("ABC", "setWebView: " + s);
    }

    private void setupTutorialViews() {
        isCodingArea = getIntent().getBooleanExtra("isCodingArea", false);
        tutorialWebView = findViewById(R.id.webTutorial);
        tutorialWebView.getSettings().setJavaScriptEnabled(true);
        tutorialWebView.getSettings().setDomStorageEnabled(true);
        tutorialWebView.setGestureDetector(new GestureDetector(new NoFlingListener()));

        contentView = findViewById(R.id.contentView);
        // Defaults to 0, the first page of the chosen tutorial type.
        index = getIntent().getIntExtra("uri", 0);

        shareFab = findViewById(R.id.fabShare);
        // type is already set here, because onCreate reads it before building any view.
        Log.d("ABC", "setWebView: " + ("allocation: " + index + " type : " + type));
        Log.d("WebPosition", "allocation: " + index + " type : " + type);

    }

    private void setupTutorialListeners() {
        shareFab.setOnClickListener(new ShareClickListener());
        // The name INTERFACE must match the one the page-finished scripts call.
        tutorialWebView.addJavascriptInterface(new ScriptBridge(contentView), "INTERFACE");
        tutorialWebView.setWebViewClient(new TutorialWebClient());
        contentView.setEnabled(false);
    }

    private void loadTutorialPage() {
        String webUrl;
        // Only types 1 and 2 load a page, and any other type leaves the WebView and title as they
        // are; index 0 loads 1.htm from the chosen folder.
        switch (type) {
            case 1:
                getSupportActionBar().setTitle(Arrays.asList(getResources().getStringArray(R.array.basic_tutorial)).get(index));
                webUrl = "file:///android_asset/BasicTutorial/" + (index + 1) + ".htm";
                tutorialWebView.loadUrl(webUrl);
                Log.d("ABC", "setWebView: " + webUrl);
                break;
            case 2:
                getSupportActionBar().setTitle(Arrays.asList(getResources().getStringArray(R.array.advance_tutorial)).get(index));
                webUrl = "file:///android_asset/AdvanceTutorial/" + (index + 1) + ".htm";
                tutorialWebView.loadUrl(webUrl);
                Log.d("ABC", "setWebView: " + webUrl);
                break;
        }

    }

    public void showCodingArea() {

        closeOptionsMenu();
        // The client is swapped before loading so that page starts show a progress dialog; it
        // stays in place for any later load in this WebView.
        tutorialWebView.setWebViewClient(new CodingAreaWebClient());
        tutorialWebView.loadUrl(getString(R.string.coding_area_url));
        getSupportActionBar().setTitle("Coding Area");
        Log.d("ABC", "setWebView: " + getString(R.string.coding_area_url));
    }

    /**
     * Exposed to page scripts as INTERFACE; processContent runs on a WebView thread, not the UI
     * thread, so the text is posted to the TextView's thread.
     */
    class ScriptBridge {

        private TextView target;

        public ScriptBridge(TextView target) {
            this.target = target;
        }

        @JavascriptInterface
        public void processContent(final String aContent) {
            target.post(new Runnable() {
                public void run() {
                    target.setText(aContent);
                }
            });
        }
    }

    class TutorialWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Sends the body's rendered text through the bridge, so the TextView matches the page
            // after every load.
            view.loadUrl("javascript:window.INTERFACE.processContent(document.getElementsByTagName('body')[0].innerText);");
        }
    }

    class ProgramWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Same bridge call as the tutorial client, but this one fills programText.
            view.loadUrl("javascript:window.INTERFACE.processContent(document.getElementsByTagName('body')[0].innerText);");
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through screens: a coding area opened from a tutorial returns to that
        // tutorial page, one opened from a program rebuilds the program view, and anything else
        // closes the activity.
        if (fromCodingArea) {
            loadTutorialPage();
            fromCodingArea = false;
        } else if (returnToProgram) {
            showProgramView();
            returnToProgram = false;
        } else {
            super.onBackPressed();

            int adCount = (int) prefs.getValue("adShowCount", 1);
        }
    }

    class CodingAreaWebClient extends WebViewClient {

        ProgressDialog progressDialog;

        @Override
        public void onPageFinished(WebView view, String url) {
            // Closes the dialog that onPageStarted showed for this load.
            progressDialog.dismiss();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new dialog is shown for every page start, replacing one that a redirect left open.
            // Cancelling it leaves through onBackPressed.
            if (progressDialog != null)
                progressDialog.dismiss();
            progressDialog = ProgressDialog.show(Tutorial.this, "Coding Area", "Loading Please Wait...");
            progressDialog.setCancelable(true);

            progressDialog.setOnCancelListener(new CodingAreaCancelListener());
            super.onPageStarted(view, url, favicon);
        }

        class CodingAreaCancelListener implements DialogInterface.OnCancelListener {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 1, the basic tutorial, when the extra is absent.
        type = getIntent().getIntExtra("TYPE", 1);
        prefs = new PrefsHelper(this, getResources().getString(R.string.data_storage_file));

        if (type == 3)
            showProgramView();
        else
            showTutorialView();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().setAllowEnterTransitionOverlap(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Type 3 always gets the program menu, even while its coding area is showing; a coding
        // area opened through the isCodingArea extra adds no items, and tutorials get the tutorial
        // menu.
        if (type == 3) {
            Log.d("ApkZube", "onCreateOptionsMenu: " + type);
            getMenuInflater().inflate(R.menu.menu_practice_program_view, menu);
            return true;
        } else if (isCodingArea)
            return super.onCreateOptionsMenu(menu);
        Log.d("ApkZube", "onCreateOptionsMenu: " + type);
        getMenuInflater().inflate(R.menu.menu_tutorial, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (type == 3) {
            // Home and any unlisted item finish the activity, because default shares the first
            // case.
            switch (item.getItemId()) {
                case android.R.id.home:
                default:
                    finish();
                    break;

                case R.id.menu_pv_code_area:
                    // Loads the tutorial layout, which sets returnToProgram so back can rebuild
                    // this program view.
                    showTutorialView();
                    break;
                case R.id.menu_pv_share:
                    shareProgram();
                    break;
                case R.id.menu_pv_copy:
                    copyProgram();
                    break;
            }
            // Returning true skips the superclass handling for program menu items.
            return true;
        } else {
            if (item.getItemId() == android.R.id.home)
                finish();
            if (item.getItemId() == R.id.menu_coding_area) {
                showCodingArea();
                // Set once the coding area starts loading, so the next back reloads the tutorial
                // page.
                fromCodingArea = true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    public void shareProgram() {
        String Text;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // A program share holds a store link for this package, then the title and the program
        // text; a tutorial share holds the link and the tutorial text, with a blank line between
        // parts.
        if (type == 3)
            Text = "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n" + programTitle.getText() + "\n\n" + programText.getText();
        else
            Text = "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n" + contentView.getText();

        sendIntent.putExtra(Intent.EXTRA_TEXT, Text);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void copyProgram() {
        String clip = "/*Program" + programTitle.getText() + "*/" + programText.getText();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipboardData = ClipData.newPlainText(getString(R.string.language_name) + " Program", clip);
        clipboard.setPrimaryClip(clipboardData);
        Toast.makeText(this, "Program Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * The share button exists only on the tutorial layout, so it shares contentView's text.
     */
    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareProgram();
        }
    }
}
