/*
 * Shows a bundled question-and-answer HTML page in a WebView under a collapsible app bar. The bar
 * collapses, with animation, each time a page finishes loading. The toolbar's up arrow acts like
 * the back key.
 */
package com.belnobex.learncodingcpp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class QueAns extends AppCompatActivity {

    Toolbar toolbar;
    WebView webView;
    AppBarLayout appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_que_ans);
        webView = findViewById(R.id.webQA);
        appBar = findViewById(R.id.appbarQueAns);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new QaWebClient());
        // The page comes from the app's assets through the android_asset file path.
        webView.loadUrl("file:///android_asset/QueAndAns.htm");

        /* Action Bar Set*/
        toolbar = findViewById(R.id.tbQueAns);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    class QaWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Because a WebViewClient is set, links open inside this WebView, so the bar also
            // collapses after each followed link loads.
            appBar.setExpanded(false, true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
